/*
 * Exposes injectWithdrawHistoryActivity on the Hilt ActivityComponent, the members-injection call
 * that supplies a WithdrawHistoryActivity instance with its @Inject dependencies from that
 * activity's component.
 */
package com.norbelia.total.activity.integral;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WithdrawHistoryActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface WithdrawHistoryActivity_GeneratedInjector {
  void injectWithdrawHistoryActivity(WithdrawHistoryActivity withdrawHistoryActivity);
}
