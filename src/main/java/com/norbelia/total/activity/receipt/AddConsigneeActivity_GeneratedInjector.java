/*
 * Declares the Hilt entry point through which the activity component injects an
 * AddConsigneeActivity, filling its @Inject-annotated members with bindings available in that
 * component.
 */
package com.norbelia.total.activity.receipt;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AddConsigneeActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AddConsigneeActivity_GeneratedInjector {
  void injectAddConsigneeActivity(AddConsigneeActivity addConsigneeActivity);
}
