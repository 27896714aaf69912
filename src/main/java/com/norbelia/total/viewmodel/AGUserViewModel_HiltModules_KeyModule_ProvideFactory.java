/*
 * Exposes the AGUserViewModel key module's constant flag through Dagger's Factory interface, with
 * create() handing out one shared instance.
 */
package com.norbelia.total.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AGUserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AGUserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Static shortcut that reads the flag without needing a factory instance.
  public static boolean provide() {
    return AGUserViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AGUserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AGUserViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
