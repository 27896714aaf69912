/*
 * Members-injection entry point installed in ActivityComponent, letting the component built for a
 * ReceiptListActivity supply that instance's @Inject-annotated fields and methods.
 */
package com.norbelia.total.activity.receipt;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ReceiptListActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ReceiptListActivity_GeneratedInjector {
  void injectReceiptListActivity(ReceiptListActivity receiptListActivity);
}
