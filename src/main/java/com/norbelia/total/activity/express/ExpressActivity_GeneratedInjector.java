package com.norbelia.total.activity.express;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in the activity component, used to inject ExpressActivity's fields.
 */
@OriginatingElement(
    topLevelClass = ExpressActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ExpressActivity_GeneratedInjector {
  void injectExpressActivity(ExpressActivity expressActivity);
}
