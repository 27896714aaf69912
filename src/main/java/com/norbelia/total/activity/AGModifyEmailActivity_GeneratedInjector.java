package com.norbelia.total.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in the activity component, used to inject AGModifyEmailActivity's fields.
 */
@OriginatingElement(
    topLevelClass = AGModifyEmailActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AGModifyEmailActivity_GeneratedInjector {
  void injectAGModifyEmailActivity(AGModifyEmailActivity aGModifyEmailActivity);
}
