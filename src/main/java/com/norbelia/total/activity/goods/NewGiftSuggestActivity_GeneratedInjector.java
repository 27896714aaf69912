/*
 * Declares the Hilt entry point through which the activity component injects a
 * NewGiftSuggestActivity; OriginatingElement ties this interface back to that class for annotation
 * processing.
 */
package com.norbelia.total.activity.goods;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NewGiftSuggestActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface NewGiftSuggestActivity_GeneratedInjector {
  void injectNewGiftSuggestActivity(NewGiftSuggestActivity newGiftSuggestActivity);
}
