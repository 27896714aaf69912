/*
 * Hilt entry point for IntegralDetailActivity, installed in ActivityComponent, so the component
 * built for each such activity can inject its @Inject-annotated fields and methods.
 */
package com.norbelia.total.activity.integral;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = IntegralDetailActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface IntegralDetailActivity_GeneratedInjector {
  void injectIntegralDetailActivity(IntegralDetailActivity integralDetailActivity);
}
