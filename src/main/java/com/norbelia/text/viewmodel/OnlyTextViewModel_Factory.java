/*
 * Supplies OnlyTextViewModel objects through Dagger's Factory interface. get() builds a new
 * instance on every call, while create() returns the single factory held in InstanceHolder.
 */
package com.norbelia.text.viewmodel;

import dagger.internal.Factory;

public final class OnlyTextViewModel_Factory implements Factory<OnlyTextViewModel> {
  @Override
  public OnlyTextViewModel get() {
    return newInstance();
  }

  public static OnlyTextViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OnlyTextViewModel newInstance() {
    return new OnlyTextViewModel();
  }

  private abstract static class InstanceHolder {
    static final OnlyTextViewModel_Factory INSTANCE = new OnlyTextViewModel_Factory();
  }
}
