package com.norbelia.total.activity.jutuike;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in the activity component, used to inject JutuikeActivity's fields.
 */
@OriginatingElement(
    topLevelClass = JutuikeActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface JutuikeActivity_GeneratedInjector {
  void injectJutuikeActivity(JutuikeActivity jutuikeActivity);
}
