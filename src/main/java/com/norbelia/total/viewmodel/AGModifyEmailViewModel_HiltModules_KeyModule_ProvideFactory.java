/*
 * Supplies the Boolean entry registering AGModifyEmailViewModel in the class-keyed view model map;
 * provide() returns KeyModule's constant true and get() boxes it for Dagger.
 */
package com.norbelia.total.viewmodel;

import dagger.internal.Factory;

public final class AGModifyEmailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the one holder-built instance, since the factory keeps no state.
   */
  public static AGModifyEmailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AGModifyEmailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AGModifyEmailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AGModifyEmailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
