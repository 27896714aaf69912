/*
 * Injects WXEntryActivity through Hilt once its context is available: the constructor registers a
 * context listener, the listener calls inject(), and inject() casts this activity's component to
 * WXEntryActivity_GeneratedInjector and passes the activity to injectWXEntryActivity.
 */
package com.norbelia.text.wxapi;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.norbelia.total.activity.login.BaseWXLoginEntryActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WXEntryActivity extends BaseWXLoginEntryActivity {
  private boolean injected = false;

  Hilt_WXEntryActivity() {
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
      ((WXEntryActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectWXEntryActivity((WXEntryActivity) UnsafeCasts.<Object>unsafeCast(this));
    }
  }
}
