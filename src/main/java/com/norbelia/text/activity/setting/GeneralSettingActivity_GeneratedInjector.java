/*
 * Installs into Hilt's ActivityComponent an entry point whose one method performs member injection
 * on a GeneralSettingActivity, which @OriginatingElement ties it to.
 */
package com.norbelia.text.activity.setting;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = GeneralSettingActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface GeneralSettingActivity_GeneratedInjector {
  void injectGeneralSettingActivity(GeneralSettingActivity generalSettingActivity);
}
