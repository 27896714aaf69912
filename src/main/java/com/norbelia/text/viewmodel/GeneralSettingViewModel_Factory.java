/*
 * Supplies GeneralSettingViewModel to Dagger: create() hands out one shared factory, whose get()
 * builds a new view model on each call through newInstance() and the no-argument constructor.
 */
package com.norbelia.text.viewmodel;

import dagger.internal.Factory;

public final class GeneralSettingViewModel_Factory implements Factory<GeneralSettingViewModel> {
  @Override
  public GeneralSettingViewModel get() {
    return newInstance();
  }

  public static GeneralSettingViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GeneralSettingViewModel newInstance() {
    return new GeneralSettingViewModel();
  }

  /**
   * The holder defers building the shared factory until create() first reads INSTANCE.
   */
  private abstract static class InstanceHolder {
    static final GeneralSettingViewModel_Factory INSTANCE = new GeneralSettingViewModel_Factory();
  }
}
