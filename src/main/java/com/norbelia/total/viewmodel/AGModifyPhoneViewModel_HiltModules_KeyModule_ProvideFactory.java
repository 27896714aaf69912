/*
 * Supplies the Boolean entry registering AGModifyPhoneViewModel in the class-keyed view model map;
 * get() boxes the true that KeyModule.provide() returns.
 */
package com.norbelia.total.viewmodel;

import dagger.internal.Factory;

public final class AGModifyPhoneViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AGModifyPhoneViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AGModifyPhoneViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is created on the first create() call and reused from then on.
   */
  private static final class InstanceHolder {
    static final AGModifyPhoneViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AGModifyPhoneViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
