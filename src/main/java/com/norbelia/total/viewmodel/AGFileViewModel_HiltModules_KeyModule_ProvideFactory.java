/*
 * Exposes the String key from AGFileViewModel_HiltModules.KeyModule.provide() under the
 * HiltViewModelMap.KeySet qualifier. get() simply forwards to the static provide(), which
 * null-checks the result. One stateless instance is shared by every create() call.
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
public final class AGFileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AGFileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder delays construction of INSTANCE until the first create() call; later calls
    // return that same object.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Fails fast with an exception if the module returns null, so a null key never reaches the key
    // set.
    return Preconditions.checkNotNullFromProvides(AGFileViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AGFileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AGFileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
