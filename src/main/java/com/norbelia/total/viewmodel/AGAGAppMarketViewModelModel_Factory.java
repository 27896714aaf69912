/*
 * Creates AGAGAppMarketViewModelModel instances by fetching an AGIntegralRepository from the
 * injected provider and passing it to the view model's constructor. Each get() builds a new view
 * model, and AGAGAppMarketViewModelModel_HiltModules binds that type into the Hilt view model map.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGIntegralRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AGAGAppMarketViewModelModel_Factory implements Factory<AGAGAppMarketViewModelModel> {
  // Asked once per get(), so each view model gets whatever repository this provider returns at
  // that moment.
  private final Provider<AGIntegralRepository> mRepositoryProvider;

  public AGAGAppMarketViewModelModel_Factory(
      Provider<AGIntegralRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AGAGAppMarketViewModelModel get() {
    return newInstance(mRepositoryProvider.get());
  }

  public static AGAGAppMarketViewModelModel_Factory create(
      Provider<AGIntegralRepository> mRepositoryProvider) {
    return new AGAGAppMarketViewModelModel_Factory(mRepositoryProvider);
  }

  public static AGAGAppMarketViewModelModel newInstance(AGIntegralRepository mRepository) {
    return new AGAGAppMarketViewModelModel(mRepository);
  }
}
