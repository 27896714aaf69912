package com.norbelia.total.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in the activity component, used to inject AGLanguageComposeActivity's fields.
 */
@OriginatingElement(
    topLevelClass = AGLanguageComposeActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AGLanguageComposeActivity_GeneratedInjector {
  void injectAGLanguageComposeActivity(AGLanguageComposeActivity aGLanguageComposeActivity);
}
