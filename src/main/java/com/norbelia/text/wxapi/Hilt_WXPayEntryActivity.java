/*
 * Injects WXPayEntryActivity through Hilt once its context is available: the constructor registers
 * a context listener, the listener calls inject(), and inject() casts this activity's component to
 * WXPayEntryActivity_GeneratedInjector and passes the activity to injectWXPayEntryActivity.
 */
package com.norbelia.text.wxapi;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.norbelia.total.activity.pay.BaseWXPayActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WXPayEntryActivity extends BaseWXPayActivity {
  private boolean injected = false;

  Hilt_WXPayEntryActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Register an OnContextAvailableListener so that injection happens
    // once the context is available
      addOnContextAvailableListener(new OnContextAvailableListener() {
        @Override
        public void onContextAvailable(Context context) {
          inject();
        }
      });
  }

  @Override
  protected void inject() {
    // Setting the flag before injecting turns every later inject() call into a no-op, so injection
    // runs at most once per instance.
    if (!injected) {
      injected = true;
      ((WXPayEntryActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectWXPayEntryActivity((WXPayEntryActivity) UnsafeCasts.<Object>unsafeCast(this));
    }
  }
}
