/*
 * Supplies the String key that AGExpressViewModel_HiltModules.KeyModule.provide() returns, bound
 * under the HiltViewModelMap.KeySet qualifier. The instance get() and the static provide() both
 * end in the same null-checked call. The factory holds no state, so a single shared instance
 * serves every caller.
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
public final class AGExpressViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * The holder class is loaded only on the first call, so INSTANCE is built lazily and exactly
   * once, even with concurrent callers, under JVM class-initialization rules.
   */
  public static AGExpressViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws instead of returning null if KeyModule.provide() yields null, so no null key enters the
   * KeySet.
   */
  public static boolean provide() {
    return Preconditions.checkNotNullFromProvides(AGExpressViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AGExpressViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AGExpressViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
