/*
 * Exposes KeyModule.provide as a Factory<Boolean> for the view model key set, and get() boxes the
 * constant true that the module method returns. The factory holds no state, so one instance is
 * shared through a lazily initialized holder.
 */
package com.norbelia.total.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AGAGAppMarketViewModelModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AGAGAppMarketViewModelModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // checkNotNullFromProvides takes an object, so the primitive is boxed for the check and unboxed
  // on return, and a boxed boolean is never null.
  public static boolean provide() {
    return Preconditions.checkNotNullFromProvides(AGAGAppMarketViewModelModel_HiltModules.KeyModule.provide());
  }

  private abstract static class InstanceHolder {
    private static final AGAGAppMarketViewModelModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AGAGAppMarketViewModelModel_HiltModules_KeyModule_ProvideFactory();
  }
}
