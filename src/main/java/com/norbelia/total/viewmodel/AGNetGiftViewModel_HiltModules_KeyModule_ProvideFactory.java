/*
 * Exposes the net gift view model's map key entry as a Factory<Boolean>, forwarding get() and the
 * static provide() to KeyModule.provide().
 */
package com.norbelia.total.viewmodel;

import dagger.internal.Factory;

public final class AGNetGiftViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AGNetGiftViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AGNetGiftViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Built once, when create() first loads this holder class.
   */
  private static final class InstanceHolder {
    static final AGNetGiftViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AGNetGiftViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
