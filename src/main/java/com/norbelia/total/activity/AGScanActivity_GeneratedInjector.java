/*
 * Hilt entry point installed in the activity component, which implements it to inject an
 * AGScanActivity's fields.
 */
package com.norbelia.total.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AGScanActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AGScanActivity_GeneratedInjector {
  void injectAGScanActivity(AGScanActivity aGScanActivity);
}
