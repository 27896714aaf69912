/*
 * Supplies the Boolean that marks AGInviteViewModel in Dagger's class-keyed view model map;
 * provide() forwards to KeyModule.provide(), which returns true, and get() boxes that value.
 */
package com.norbelia.total.viewmodel;

import dagger.internal.Factory;

public final class AGInviteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the single holder-built instance, since the factory keeps no state.
   */
  public static AGInviteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AGInviteViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AGInviteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AGInviteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
