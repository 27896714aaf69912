/*
 * Supplies the key module's constant true flag as a Dagger factory, sharing one lazily created
 * instance through a holder class.
 */
package com.norbelia.total.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AGSetPasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AGSetPasswordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AGSetPasswordViewModel_HiltModules.KeyModule.provide();
  }

  // The holder class is loaded on the first create() call, so the single instance is built then,
  // without explicit locking.
  private static final class InstanceHolder {
    static final AGSetPasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AGSetPasswordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
