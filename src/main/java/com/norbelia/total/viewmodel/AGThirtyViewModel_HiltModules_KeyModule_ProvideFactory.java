/*
 * Wraps the AGThirtyViewModel key module's flag as a Dagger factory of Boolean, returning one
 * shared instance from create().
 */
package com.norbelia.total.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AGThirtyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive result is boxed to Boolean to fit the Factory interface.
    return provide();
  }

  public static AGThirtyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AGThirtyViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AGThirtyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AGThirtyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
