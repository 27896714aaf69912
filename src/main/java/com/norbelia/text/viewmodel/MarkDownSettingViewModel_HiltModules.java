/*
 * Registers MarkDownSettingViewModel under its class key in two Dagger maps. KeyModule contributes
 * the constant true, and BindsModule maps the same key to the injected MarkDownSettingViewModel
 * viewed as a ViewModel, with no method body.
 */
package com.norbelia.text.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MarkDownSettingViewModel_HiltModules {
  @dagger.Module
  public static final class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(MarkDownSettingViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @LazyClassKey(MarkDownSettingViewModel.class)
    public abstract ViewModel binds(MarkDownSettingViewModel vm);
  }
}
