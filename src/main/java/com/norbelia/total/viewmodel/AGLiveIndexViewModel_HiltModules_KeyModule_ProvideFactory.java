/*
 * Supplies the boolean bound under Hilt's view-model key-set qualifier for AGLiveIndexViewModel,
 * delegating to AGLiveIndexViewModel_HiltModules.KeyModule.provide.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class AGLiveIndexViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AGLiveIndexViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory has no fields, so one lazily created instance serves all callers.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // The module's value is null-checked, throwing if it is null, and then unboxed to the
    // primitive boolean return type.
    return Preconditions.checkNotNullFromProvides(AGLiveIndexViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AGLiveIndexViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AGLiveIndexViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
