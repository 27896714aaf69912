/*
 * Hilt entry point installed in ActivityComponent; injectBaseWXLoginEntryActivity fills a
 * BaseWXLoginEntryActivity instance's @Inject-annotated members, and OriginatingElement links this
 * interface to that class.
 */
package com.norbelia.total.activity.login;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BaseWXLoginEntryActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface BaseWXLoginEntryActivity_GeneratedInjector {
  void injectBaseWXLoginEntryActivity(BaseWXLoginEntryActivity baseWXLoginEntryActivity);
}
