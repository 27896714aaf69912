/*
 * Declares the Hilt entry point, installed in ActivityComponent, whose injectGiftExchangeActivity
 * call fills a GiftExchangeActivity instance's @Inject-annotated fields and methods from that
 * activity's component.
 */
package com.norbelia.total.activity.goods;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GiftExchangeActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface GiftExchangeActivity_GeneratedInjector {
  void injectGiftExchangeActivity(GiftExchangeActivity giftExchangeActivity);
}
