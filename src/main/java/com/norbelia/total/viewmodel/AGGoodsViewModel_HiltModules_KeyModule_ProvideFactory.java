/*
 * Supplies the String key that AGGoodsViewModel_HiltModules.KeyModule.provide() returns, bound
 * under HiltViewModelMap.KeySet. get() and the static provide() share one null-checked path. The
 * factory keeps no state, so a single instance is reused.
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
public final class AGGoodsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AGGoodsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder idiom builds INSTANCE exactly once, on the first call, relying on class
    // initialization.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Throws rather than returning null if KeyModule.provide() yields null.
    return Preconditions.checkNotNullFromProvides(AGGoodsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AGGoodsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AGGoodsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
