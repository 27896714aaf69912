package com.norbelia.total.activity.base;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in the activity component, used to inject AGMainActivity's fields.
 */
@OriginatingElement(
    topLevelClass = AGMainActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AGMainActivity_GeneratedInjector {
  void injectAGMainActivity(AGMainActivity aGMainActivity);
}
