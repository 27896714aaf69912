/*
 * Declares the members-injection entry point that lets the activity-scoped Hilt component supply
 * IntegralActivity with its @Inject dependencies when the activity is injected.
 */
package com.norbelia.total.activity.integral;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = IntegralActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface IntegralActivity_GeneratedInjector {
  void injectIntegralActivity(IntegralActivity integralActivity);
}
