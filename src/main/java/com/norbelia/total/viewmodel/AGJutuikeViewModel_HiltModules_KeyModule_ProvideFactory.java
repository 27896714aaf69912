/*
 * Supplies the Boolean entry that marks AGJutuikeViewModel in the class-keyed view model map;
 * get() boxes the true returned by KeyModule.provide().
 */
package com.norbelia.total.viewmodel;

import dagger.internal.Factory;

public final class AGJutuikeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AGJutuikeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AGJutuikeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialization-on-demand holder: INSTANCE is built when create() first runs, and reused after
   * that.
   */
  private static final class InstanceHolder {
    static final AGJutuikeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AGJutuikeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
