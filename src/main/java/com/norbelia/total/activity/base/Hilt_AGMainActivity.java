/*
 * Replaces the injection step inherited from AGComposeMainActivity with AGMainActivity's own
 * injector, reached through the component holder.
 */
package com.norbelia.total.activity.base;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AGMainActivity extends AGComposeMainActivity {
  /**
   * Separate from any flag in the parent class, so this override injects at most once.
   */
  private boolean injected = false;

  Hilt_AGMainActivity() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Set before injecting, so a re-entrant call returns at once.
      injected = true;
      ((AGMainActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectAGMainActivity((AGMainActivity) UnsafeCasts.<Object>unsafeCast(this));
    }
  }
}
