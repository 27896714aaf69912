/*
 * Wraps the AGWeatherViewModel key module's flag in a Dagger Boolean factory; create() always
 * returns the single holder instance.
 */
package com.norbelia.total.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings("all")
public final class AGWeatherViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AGWeatherViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates to the module, whose method returns true unconditionally.
    return AGWeatherViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AGWeatherViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AGWeatherViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
