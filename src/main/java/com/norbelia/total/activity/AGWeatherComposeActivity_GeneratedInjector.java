package com.norbelia.total.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in the activity component, used to inject AGWeatherComposeActivity's fields.
 */
@OriginatingElement(
    topLevelClass = AGWeatherComposeActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AGWeatherComposeActivity_GeneratedInjector {
  void injectAGWeatherComposeActivity(AGWeatherComposeActivity aGWeatherComposeActivity);
}
