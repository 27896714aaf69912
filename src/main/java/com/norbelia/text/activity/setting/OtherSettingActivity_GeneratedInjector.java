/*
 * Activity-component entry point for OtherSettingActivity: calling its method injects that
 * activity's fields from the component's bindings, with @OriginatingElement naming the owning
 * class.
 */
package com.norbelia.text.activity.setting;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = OtherSettingActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface OtherSettingActivity_GeneratedInjector {
  void injectOtherSettingActivity(OtherSettingActivity otherSettingActivity);
}
