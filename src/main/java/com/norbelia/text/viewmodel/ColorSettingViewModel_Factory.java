/*
 * Supplies ColorSettingViewModel objects through Dagger's Factory interface. get() builds a new
 * instance on every call, while create() returns the single factory held in InstanceHolder,
 * created on first use.
 */
package com.norbelia.text.viewmodel;

import dagger.internal.Factory;

public final class ColorSettingViewModel_Factory implements Factory<ColorSettingViewModel> {
  @Override
  public ColorSettingViewModel get() {
    return newInstance();
  }

  public static ColorSettingViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ColorSettingViewModel newInstance() {
    return new ColorSettingViewModel();
  }

  private abstract static class InstanceHolder {
    static final ColorSettingViewModel_Factory INSTANCE = new ColorSettingViewModel_Factory();
  }
}
