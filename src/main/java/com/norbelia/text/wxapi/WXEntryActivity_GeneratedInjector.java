/*
 * Lets the activity's component inject members into the WXEntryActivity passed in.
 */
package com.norbelia.text.wxapi;

public interface WXEntryActivity_GeneratedInjector {
  void injectWXEntryActivity(WXEntryActivity wxEntryActivity);
}
