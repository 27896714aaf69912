/*
 * Exposes KeyModule.provide() as a Dagger Factory<Boolean>: create() returns one shared instance,
 * built on first use, and its get() boxes the result of the static provide(), which is always
 * true.
 */
package com.norbelia.text.viewmodel;

import dagger.internal.Factory;

public final class OtherSettingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OtherSettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OtherSettingViewModel_HiltModules.KeyModule.provide();
  }

  private abstract static class InstanceHolder {
    static final OtherSettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OtherSettingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
