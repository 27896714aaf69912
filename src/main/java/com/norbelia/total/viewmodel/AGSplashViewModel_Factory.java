/*
 * Builds AGSplashViewModel instances for Dagger from three repository providers kept in final
 * fields. get() asks each provider for a repository and passes them to newInstance, so every call
 * yields a new view model, and whether repositories are reused depends on each provider's own
 * scoping. create() only wraps the providers, while newInstance() builds the view model from
 * repositories the caller already holds.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGIntegralRepository;
import com.norbelia.total.repository.AGRepository;
import com.norbelia.total.repository.AGVipRepository;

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
    "cast"
})
public final class AGSplashViewModel_Factory implements Factory<AGSplashViewModel> {
  private final Provider<AGRepository> mRepositoryProvider;

  private final Provider<AGVipRepository> mVipRepositoryProvider;

  private final Provider<AGIntegralRepository> mIntegralRepositoryProvider;

  public AGSplashViewModel_Factory(Provider<AGRepository> mRepositoryProvider,
      Provider<AGVipRepository> mVipRepositoryProvider,
      Provider<AGIntegralRepository> mIntegralRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
    this.mVipRepositoryProvider = mVipRepositoryProvider;
    this.mIntegralRepositoryProvider = mIntegralRepositoryProvider;
  }

  @Override
  public AGSplashViewModel get() {
    // The providers are resolved on each get() rather than in the constructor, so no repository is
    // fetched until a view model is requested.
    return newInstance(mRepositoryProvider.get(), mVipRepositoryProvider.get(), mIntegralRepositoryProvider.get());
  }

  public static AGSplashViewModel_Factory create(Provider<AGRepository> mRepositoryProvider,
      Provider<AGVipRepository> mVipRepositoryProvider,
      Provider<AGIntegralRepository> mIntegralRepositoryProvider) {
    return new AGSplashViewModel_Factory(mRepositoryProvider, mVipRepositoryProvider, mIntegralRepositoryProvider);
  }

  // Argument order must match the AGSplashViewModel constructor: general, then VIP, then integral
  // repository.
  public static AGSplashViewModel newInstance(AGRepository mRepository, AGVipRepository mVipRepository, AGIntegralRepository mIntegralRepository) {
    return new AGSplashViewModel(mRepository, mVipRepository, mIntegralRepository);
  }
}
