/*
 * Lets the activity component member-inject a ToolbarCustomizationActivity: Hilt installs this
 * interface there via @InstallIn, and @OriginatingElement records the activity it serves.
 */
package com.norbelia.text.activity.setting;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = ToolbarCustomizationActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ToolbarCustomizationActivity_GeneratedInjector {
  void injectToolbarCustomizationActivity(ToolbarCustomizationActivity toolbarCustomizationActivity);
}
