/*
 * Builds AGNetGiftViewModel objects for Dagger; the view model depends on an AGIntegralRepository,
 * which get() fetches from the stored provider on each call before calling the constructor via
 * newInstance().
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGIntegralRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AGNetGiftViewModel_Factory implements Factory<AGNetGiftViewModel> {
  private final Provider<AGIntegralRepository> mRepositoryProvider;

  private AGNetGiftViewModel_Factory(Provider<AGIntegralRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AGNetGiftViewModel get() {
    return newInstance(mRepositoryProvider.get());
  }

  /**
   * The private constructor leaves this as the only way in; the provider is stored here, not
   * queried.
   */
  public static AGNetGiftViewModel_Factory create(
      Provider<AGIntegralRepository> mRepositoryProvider) {
    return new AGNetGiftViewModel_Factory(mRepositoryProvider);
  }

  public static AGNetGiftViewModel newInstance(AGIntegralRepository mRepository) {
    return new AGNetGiftViewModel(mRepository);
  }
}
