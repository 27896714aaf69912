/*
 * Makes the AGViewModel key module's constant true available as a Dagger Boolean factory, shared
 * through a single holder instance.
 */
package com.norbelia.total.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AGViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive from provide() into a Boolean.
    return provide();
  }

  public static AGViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AGViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AGViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AGViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
