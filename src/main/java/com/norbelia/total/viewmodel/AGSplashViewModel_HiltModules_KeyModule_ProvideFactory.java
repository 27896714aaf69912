/*
 * Supplies the boolean bound under the HiltViewModelMap key-set qualifier, taken from
 * AGSplashViewModel_HiltModules.KeyModule.provide(); get() boxes it again as a Boolean.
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
    "cast"
})
public final class AGSplashViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AGSplashViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // A null from KeyModule.provide() fails here with a descriptive NullPointerException before
    // unboxing to boolean.
    return Preconditions.checkNotNullFromProvides(AGSplashViewModel_HiltModules.KeyModule.provide());
  }

  // JVM class initialization creates INSTANCE once, on the first create() call, even under
  // concurrent callers.
  private static final class InstanceHolder {
    private static final AGSplashViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AGSplashViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
