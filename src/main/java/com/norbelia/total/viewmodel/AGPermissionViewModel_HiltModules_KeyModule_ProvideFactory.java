/*
 * Provides the String key from AGPermissionViewModel_HiltModules.KeyModule.provide() for the
 * HiltViewModelMap.KeySet binding. get() and the static provide() both reach the module through
 * one null-checked call. The factory keeps no state, so a single instance is reused.
 */
package com.norbelia.total.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class AGPermissionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AGPermissionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder idiom builds INSTANCE exactly once, on the first call, via class initialization.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // An exception is thrown here if KeyModule.provide() returns null, so the key set never holds
    // null.
    return Preconditions.checkNotNullFromProvides(AGPermissionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AGPermissionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AGPermissionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
