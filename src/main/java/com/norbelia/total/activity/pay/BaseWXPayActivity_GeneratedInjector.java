/*
 * Exposes injectBaseWXPayActivity on the Hilt ActivityComponent, the call that fills a
 * BaseWXPayActivity instance's @Inject-annotated fields and methods from that component.
 */
package com.norbelia.total.activity.pay;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BaseWXPayActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface BaseWXPayActivity_GeneratedInjector {
  void injectBaseWXPayActivity(BaseWXPayActivity baseWXPayActivity);
}
