/*
 * Registers AGAGAppMarketViewModelModel with Hilt's view model lookup through two map entries
 * keyed by its class. BindsModule, installed in ViewModelComponent, maps the class to the instance
 * typed as ViewModel. KeyModule, installed in ActivityRetainedComponent, adds the same class to a
 * key set with the value true.
 */
package com.norbelia.total.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = AGAGAppMarketViewModelModel.class
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AGAGAppMarketViewModelModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    /**
     * The method has no body because the instance comes from the view model's own injectable
     * constructor, upcast to ViewModel.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(AGAGAppMarketViewModelModel.class)
    public abstract ViewModel binds(AGAGAppMarketViewModelModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(AGAGAppMarketViewModelModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {

      // Only the key matters in this map, so the value is always true.
      return true;
    }
  }
}
