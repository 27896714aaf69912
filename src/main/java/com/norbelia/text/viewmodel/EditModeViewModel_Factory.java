/*
 * Supplies EditModeViewModel objects through Dagger's Factory interface. get() builds a new
 * instance on every call, while create() returns the single factory held in InstanceHolder.
 */
package com.norbelia.text.viewmodel;

import dagger.internal.Factory;

public final class EditModeViewModel_Factory implements Factory<EditModeViewModel> {
  @Override
  public EditModeViewModel get() {
    return newInstance();
  }

  public static EditModeViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EditModeViewModel newInstance() {
    return new EditModeViewModel();
  }

  private abstract static class InstanceHolder {
    static final EditModeViewModel_Factory INSTANCE = new EditModeViewModel_Factory();
  }
}
