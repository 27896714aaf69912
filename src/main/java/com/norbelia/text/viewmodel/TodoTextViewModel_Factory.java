package com.norbelia.text.viewmodel;

import dagger.internal.Factory;

/**
 * Each get() builds a new view model instance. The factory itself is one shared instance.
 */
public final class TodoTextViewModel_Factory implements Factory<TodoTextViewModel> {
  @Override
  public TodoTextViewModel get() {
    return newInstance();
  }

  public static TodoTextViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TodoTextViewModel newInstance() {
    return new TodoTextViewModel();
  }

  /**
   * The holder defers creating the shared factory until create() is first called.
   */
  private abstract static class InstanceHolder {
    static final TodoTextViewModel_Factory INSTANCE = new TodoTextViewModel_Factory();
  }
}
