/*
 * Declares the member-injection entry point that the activity-scoped Hilt component exposes for
 * AGLiveIndexComposeActivity.
 */
package com.norbelia.total.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AGLiveIndexComposeActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AGLiveIndexComposeActivity_GeneratedInjector {
  /**
   * Fills the passed activity's injected members from the activity component.
   */
  void injectAGLiveIndexComposeActivity(AGLiveIndexComposeActivity aGLiveIndexComposeActivity);
}
