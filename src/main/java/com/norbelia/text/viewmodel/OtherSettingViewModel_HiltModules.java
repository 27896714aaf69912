/*
 * Registers OtherSettingViewModel in two Dagger map bindings keyed by its class: BindsModule binds
 * the instance as a ViewModel, while KeyModule stores true under the same key.
 */
package com.norbelia.text.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OtherSettingViewModel_HiltModules {
  @Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @LazyClassKey(OtherSettingViewModel.class)
    public abstract ViewModel binds(OtherSettingViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(OtherSettingViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
