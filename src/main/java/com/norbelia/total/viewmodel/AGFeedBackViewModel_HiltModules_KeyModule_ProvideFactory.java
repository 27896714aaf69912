/*
 * Provides the String key from AGFeedBackViewModel_HiltModules.KeyModule.provide() for the
 * HiltViewModelMap.KeySet binding. get() delegates to the static provide(), which null-checks the
 * module's result. The factory is stateless, so create() always hands back one shared instance.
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
public final class AGFeedBackViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AGFeedBackViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // INSTANCE is initialized once, when InstanceHolder is first touched by this call, so the
    // object is never built before it is needed.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // A null from KeyModule.provide() raises an exception here rather than entering the key set.
    return Preconditions.checkNotNullFromProvides(AGFeedBackViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AGFeedBackViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AGFeedBackViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
