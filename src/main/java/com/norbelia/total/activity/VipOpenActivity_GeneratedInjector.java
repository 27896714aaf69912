package com.norbelia.total.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in the activity component, used to inject VipOpenActivity's fields.
 */
@OriginatingElement(
    topLevelClass = VipOpenActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface VipOpenActivity_GeneratedInjector {
  void injectVipOpenActivity(VipOpenActivity vipOpenActivity);
}
