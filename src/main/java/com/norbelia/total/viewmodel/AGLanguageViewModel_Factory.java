/*
 * Builds AGLanguageViewModel with its no-argument constructor; with no dependencies to hold, one
 * shared factory instance from create() serves every caller, and each get() still yields a new
 * view model.
 */
package com.norbelia.total.viewmodel;

import dagger.internal.Factory;

public final class AGLanguageViewModel_Factory implements Factory<AGLanguageViewModel> {
  @Override
  public AGLanguageViewModel get() {
    return newInstance();
  }

  public static AGLanguageViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AGLanguageViewModel newInstance() {
    return new AGLanguageViewModel();
  }

  private static final class InstanceHolder {
    static final AGLanguageViewModel_Factory INSTANCE = new AGLanguageViewModel_Factory();
  }
}
