/*
 * Supplies OtherSettingViewModel to Dagger: create() hands out one shared factory, whose get()
 * builds a new view model on each call through newInstance() and the no-argument constructor.
 */
package com.norbelia.text.viewmodel;

import dagger.internal.Factory;

public final class OtherSettingViewModel_Factory implements Factory<OtherSettingViewModel> {
  @Override
  public OtherSettingViewModel get() {
    return newInstance();
  }

  public static OtherSettingViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OtherSettingViewModel newInstance() {
    return new OtherSettingViewModel();
  }

  /**
   * The holder defers building the shared factory until create() first reads INSTANCE.
   */
  private abstract static class InstanceHolder {
    static final OtherSettingViewModel_Factory INSTANCE = new OtherSettingViewModel_Factory();
  }
}
