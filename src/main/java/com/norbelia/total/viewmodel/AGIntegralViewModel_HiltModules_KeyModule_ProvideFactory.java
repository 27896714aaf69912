/*
 * Exposes the integral view model's key entry as a Dagger Factory<Boolean>; get() and the static
 * provide() both forward to KeyModule.provide(), and create() hands back one shared instance.
 */
package com.norbelia.total.viewmodel;

import dagger.internal.Factory;

public final class AGIntegralViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AGIntegralViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AGIntegralViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built only when create() first loads this holder, and JVM class initialization
   * builds it just once.
   */
  private static final class InstanceHolder {
    static final AGIntegralViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AGIntegralViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
