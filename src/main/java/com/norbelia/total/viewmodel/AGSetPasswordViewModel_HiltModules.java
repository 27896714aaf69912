/*
 * Registers AGSetPasswordViewModel with Dagger through two modules whose map entries share one
 * class key: one maps the key to the view model instance, the other to a true flag.
 */
package com.norbelia.total.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AGSetPasswordViewModel_HiltModules {
  private AGSetPasswordViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(AGSetPasswordViewModel.class)
    public abstract ViewModel binds(AGSetPasswordViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(AGSetPasswordViewModel.class)
    public static boolean provide() {
      // The value is constant, so the entry's presence under this key is the only information it
      // adds.
      return true;
    }
  }
}
