/*
 * Builds AGLoginViewModel objects for Dagger; the view model takes an AGBottomRepository, which
 * get() draws from the stored provider each time and passes through newInstance().
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGBottomRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AGLoginViewModel_Factory implements Factory<AGLoginViewModel> {
  private final Provider<AGBottomRepository> mRepositoryProvider;

  private AGLoginViewModel_Factory(Provider<AGBottomRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AGLoginViewModel get() {
    return newInstance(mRepositoryProvider.get());
  }

  /**
   * Keeps the provider without calling it, so no repository is built until get().
   */
  public static AGLoginViewModel_Factory create(Provider<AGBottomRepository> mRepositoryProvider) {
    return new AGLoginViewModel_Factory(mRepositoryProvider);
  }

  public static AGLoginViewModel newInstance(AGBottomRepository mRepository) {
    return new AGLoginViewModel(mRepository);
  }
}
