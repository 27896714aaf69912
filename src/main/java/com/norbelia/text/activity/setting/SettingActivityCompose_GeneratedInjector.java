/*
 * Hilt entry point in the activity component whose only method injects a SettingActivityCompose
 * instance; @OriginatingElement links the interface to that class.
 */
package com.norbelia.text.activity.setting;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = SettingActivityCompose.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SettingActivityCompose_GeneratedInjector {
  void injectSettingActivityCompose(SettingActivityCompose settingActivityCompose);
}
