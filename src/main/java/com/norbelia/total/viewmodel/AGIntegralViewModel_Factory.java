/*
 * Builds AGIntegralViewModel instances around an AGIntegralRepository. get() asks
 * mRepositoryProvider for a repository on every call and passes it to newInstance. newInstance
 * accepts a repository directly, so a caller that already holds one can skip the provider.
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
public final class AGIntegralViewModel_Factory implements Factory<AGIntegralViewModel> {
  private final Provider<AGIntegralRepository> mRepositoryProvider;

  public AGIntegralViewModel_Factory(Provider<AGIntegralRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AGIntegralViewModel get() {
    // Each call produces a new view model; whether the repository is shared depends on what the
    // provider returns.
    return newInstance(mRepositoryProvider.get());
  }

  public static AGIntegralViewModel_Factory create(
      Provider<AGIntegralRepository> mRepositoryProvider) {
    return new AGIntegralViewModel_Factory(mRepositoryProvider);
  }

  public static AGIntegralViewModel newInstance(AGIntegralRepository mRepository) {
    return new AGIntegralViewModel(mRepository);
  }
}
