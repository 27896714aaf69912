/*
 * Supplies MarkDownSettingViewModel objects through Dagger's Factory interface. get() builds a new
 * instance on every call, while create() returns the single factory held in InstanceHolder,
 * created on first use.
 */
package com.norbelia.text.viewmodel;

import dagger.internal.Factory;

public final class MarkDownSettingViewModel_Factory implements Factory<MarkDownSettingViewModel> {
  @Override
  public MarkDownSettingViewModel get() {
    return newInstance();
  }

  public static MarkDownSettingViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MarkDownSettingViewModel newInstance() {
    return new MarkDownSettingViewModel();
  }

  private abstract static class InstanceHolder {
    static final MarkDownSettingViewModel_Factory INSTANCE = new MarkDownSettingViewModel_Factory();
  }
}
