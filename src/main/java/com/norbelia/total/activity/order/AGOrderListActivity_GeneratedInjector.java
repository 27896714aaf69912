/*
 * Declares the members-injection entry point letting the activity-scoped Hilt component fill an
 * AGOrderListActivity's @Inject-annotated fields and methods with bindings from that component.
 */
package com.norbelia.total.activity.order;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AGOrderListActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AGOrderListActivity_GeneratedInjector {
  void injectAGOrderListActivity(AGOrderListActivity aGOrderListActivity);
}
