package com.norbelia.total.activity.base;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in the activity component, used to inject AGNewSplashActivity's fields.
 */
@OriginatingElement(
    topLevelClass = AGNewSplashActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AGNewSplashActivity_GeneratedInjector {
  void injectAGNewSplashActivity(AGNewSplashActivity aGNewSplashActivity);
}
