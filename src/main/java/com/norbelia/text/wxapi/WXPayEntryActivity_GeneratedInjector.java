/*
 * Lets the activity's component inject members into the WXPayEntryActivity passed in.
 */
package com.norbelia.text.wxapi;

public interface WXPayEntryActivity_GeneratedInjector {
  void injectWXPayEntryActivity(WXPayEntryActivity wxPayEntryActivity);
}
