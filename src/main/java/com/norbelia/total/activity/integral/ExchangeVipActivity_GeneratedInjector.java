/*
 * Hilt entry point installed in ActivityComponent; calling injectExchangeVipActivity with an
 * ExchangeVipActivity fills that instance's @Inject-annotated fields and methods from the
 * activity's component.
 */
package com.norbelia.total.activity.integral;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ExchangeVipActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ExchangeVipActivity_GeneratedInjector {
  void injectExchangeVipActivity(ExchangeVipActivity exchangeVipActivity);
}
