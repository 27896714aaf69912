/*
 * Supplies LookModeViewModel objects through Dagger's Factory interface. get() builds a new
 * instance on every call, while create() returns the single factory held in InstanceHolder.
 */
package com.norbelia.text.viewmodel;

import dagger.internal.Factory;

public final class LookModeViewModel_Factory implements Factory<LookModeViewModel> {
  @Override
  public LookModeViewModel get() {
    return newInstance();
  }

  public static LookModeViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LookModeViewModel newInstance() {
    return new LookModeViewModel();
  }

  private abstract static class InstanceHolder {
    static final LookModeViewModel_Factory INSTANCE = new LookModeViewModel_Factory();
  }
}
