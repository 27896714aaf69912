/*
 * Exposes the AGWithdrawHistoryViewModel key module's constant true as a Dagger Boolean factory,
 * reusing one instance across create() calls.
 */
package com.norbelia.total.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AGWithdrawHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AGWithdrawHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AGWithdrawHistoryViewModel_HiltModules.KeyModule.provide();
  }

  // Lazy singleton: the instance exists only after the first create() call loads this class.
  private static final class InstanceHolder {
    static final AGWithdrawHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AGWithdrawHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
