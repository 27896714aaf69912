/*
 * Hilt entry point for the activity component; calling its single method fills the injected fields
 * of the given AGWeatherActivity.
 */
package com.norbelia.total.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AGWeatherActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AGWeatherActivity_GeneratedInjector {
  void injectAGWeatherActivity(AGWeatherActivity aGWeatherActivity);
}
