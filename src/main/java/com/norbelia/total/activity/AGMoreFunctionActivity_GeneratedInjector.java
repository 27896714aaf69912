/*
 * Hilt entry point installed in the activity-scoped component; its one method lets that component
 * inject the dependencies of an AGMoreFunctionActivity instance.
 */
package com.norbelia.total.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AGMoreFunctionActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AGMoreFunctionActivity_GeneratedInjector {
  void injectAGMoreFunctionActivity(AGMoreFunctionActivity aGMoreFunctionActivity);
}
