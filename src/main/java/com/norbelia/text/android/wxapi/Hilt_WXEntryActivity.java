/*
 * Hilt base for WXEntryActivity. The constructor registers a context-available listener. Once a
 * context arrives, inject() reads the activity component through GeneratedComponentManagerHolder,
 * casts it to WXEntryActivity_GeneratedInjector, and member-injects this activity.
 */
package com.norbelia.text.android.wxapi;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;

import com.norbelia.total.activity.login.BaseWXLoginEntryActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WXEntryActivity extends BaseWXLoginEntryActivity {
  private boolean injected = false;

  Hilt_WXEntryActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(@NonNull Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag is set before the injector call, so any later inject() call, from the listener or
    // elsewhere, does nothing and fields are injected at most once.
    if (!injected) {
      injected = true;
      ((WXEntryActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectWXEntryActivity(UnsafeCasts.<WXEntryActivity>unsafeCast(this));
    }
  }
}
