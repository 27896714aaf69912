/*
 * Declares the entry point through which the activity-scoped Hilt component injects a
 * WithDrawActivity, filling its @Inject-annotated fields and methods with bindings from that
 * component.
 */
package com.norbelia.total.activity.integral;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WithDrawActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface WithDrawActivity_GeneratedInjector {
  void injectWithDrawActivity(WithDrawActivity withDrawActivity);
}
