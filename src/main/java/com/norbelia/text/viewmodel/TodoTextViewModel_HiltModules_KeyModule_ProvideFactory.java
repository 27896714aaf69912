/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean. get() boxes the constant true that
 * provide returns. create() hands out one shared instance from InstanceHolder, so every caller
 * gets the same factory.
 */
package com.norbelia.text.viewmodel;

import dagger.internal.Factory;

public final class TodoTextViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TodoTextViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TodoTextViewModel_HiltModules.KeyModule.provide();
  }

  private abstract static class InstanceHolder {
    static final TodoTextViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TodoTextViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
