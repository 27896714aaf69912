/*
 * Creates AGLiveIndexViewModel instances for Dagger, passing each one the AGWeatherRepository
 * supplied by an injected provider; the empty scope and qualifier metadata leave it unscoped and
 * unqualified.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGWeatherRepository;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class AGLiveIndexViewModel_Factory implements Factory<AGLiveIndexViewModel> {
  private final Provider<AGWeatherRepository> mRepositoryProvider;

  public AGLiveIndexViewModel_Factory(Provider<AGWeatherRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AGLiveIndexViewModel get() {
    // Pulls the repository from its provider on each call, then builds a new view model, so
    // repeated calls never return the same instance.
    return newInstance(mRepositoryProvider.get());
  }

  public static AGLiveIndexViewModel_Factory create(
      Provider<AGWeatherRepository> mRepositoryProvider) {
    return new AGLiveIndexViewModel_Factory(mRepositoryProvider);
  }

  public static AGLiveIndexViewModel newInstance(AGWeatherRepository mRepository) {
    return new AGLiveIndexViewModel(mRepository);
  }
}
