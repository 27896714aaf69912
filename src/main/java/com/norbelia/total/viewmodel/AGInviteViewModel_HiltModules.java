package com.norbelia.total.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AGInviteViewModel_HiltModules {
  /**
   * Holds only the two nested modules and is never instantiated.
   */
  private AGInviteViewModel_HiltModules() {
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
    @LazyClassKey(AGInviteViewModel.class)
    public abstract ViewModel binds(AGInviteViewModel vm);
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
    @LazyClassKey(AGInviteViewModel.class)
    public static boolean provide() {
      // The value is always true. The LazyClassKey entry identifies AGInviteViewModel; the boolean
      // only fills the map slot.
      return true;
    }
  }
}
