/*
 * Provides the AGWithdrawViewModel key module's true flag through Dagger's Factory interface, with
 * one shared factory returned by create().
 */
package com.norbelia.total.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AGWithdrawViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the constant result into Boolean to satisfy Factory.
    return provide();
  }

  public static AGWithdrawViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AGWithdrawViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AGWithdrawViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AGWithdrawViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
