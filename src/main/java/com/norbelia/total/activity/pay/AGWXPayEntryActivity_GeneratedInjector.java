/*
 * Hilt entry point installed in ActivityComponent, whose only method has that component supply the
 * dependencies an AGWXPayEntryActivity instance declares for injection.
 */
package com.norbelia.total.activity.pay;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AGWXPayEntryActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AGWXPayEntryActivity_GeneratedInjector {
  void injectAGWXPayEntryActivity(AGWXPayEntryActivity aGWXPayEntryActivity);
}
