/*
 * Hilt entry point installed in the activity component; its single method member-injects a
 * DocumentActivity with the dependencies that component provides.
 */
package com.norbelia.text.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = DocumentActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface DocumentActivity_GeneratedInjector {
  void injectDocumentActivity(DocumentActivity documentActivity);
}
