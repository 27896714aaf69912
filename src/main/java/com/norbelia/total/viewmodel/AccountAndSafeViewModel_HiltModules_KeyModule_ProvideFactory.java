/*
 * Turns the AccountAndSafeViewModel key module's constant true into a Dagger Boolean factory;
 * create() returns the same instance each time.
 */
package com.norbelia.total.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountAndSafeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AccountAndSafeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AccountAndSafeViewModel_HiltModules.KeyModule.provide();
  }

  // The holder class defers building the instance until create() first touches it, relying on
  // class initialization for thread safety.
  private static final class InstanceHolder {
    static final AccountAndSafeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountAndSafeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
