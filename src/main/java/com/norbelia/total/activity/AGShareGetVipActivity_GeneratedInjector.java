package com.norbelia.total.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in the activity component, used to inject AGShareGetVipActivity's fields.
 */
@OriginatingElement(
    topLevelClass = AGShareGetVipActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AGShareGetVipActivity_GeneratedInjector {
  void injectAGShareGetVipActivity(AGShareGetVipActivity aGShareGetVipActivity);
}
