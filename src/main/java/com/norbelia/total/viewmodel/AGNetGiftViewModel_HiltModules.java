package com.norbelia.total.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AGNetGiftViewModel_HiltModules {
  /**
   * Holds only the two nested modules and is never instantiated.
   */
  private AGNetGiftViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This method represents the binding for the @HiltViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AGNetGiftViewModel.class)
    public abstract ViewModel binds(AGNetGiftViewModel vm);
  }

  /**
   * This class represents a module that declares the key to use in the map of ViewModels.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AGNetGiftViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
