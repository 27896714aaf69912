/*
 * Presents the AGVipTipsPopupWindowViewModel key module's constant true through Dagger's Factory
 * interface, handing one shared factory instance out of create().
 */
package com.norbelia.total.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AGVipTipsPopupWindowViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AGVipTipsPopupWindowViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AGVipTipsPopupWindowViewModel_HiltModules.KeyModule.provide();
  }

  // Holder idiom: the instance is built when this nested class is first loaded, which happens on
  // the first create() call.
  private static final class InstanceHolder {
    static final AGVipTipsPopupWindowViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AGVipTipsPopupWindowViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
