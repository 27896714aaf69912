/*
 * Creates AGUserViewModel instances for Dagger, reading an AGUserRepository from the stored
 * provider whenever get() runs.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGUserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AGUserViewModel_Factory implements Factory<AGUserViewModel> {
  private final Provider<AGUserRepository> mRepositoryProvider;

  private AGUserViewModel_Factory(Provider<AGUserRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AGUserViewModel get() {
    return newInstance(mRepositoryProvider.get());
  }

  public static AGUserViewModel_Factory create(Provider<AGUserRepository> mRepositoryProvider) {
    return new AGUserViewModel_Factory(mRepositoryProvider);
  }

  // Builds the view model from a repository already in hand, bypassing the provider; get()
  // delegates here, so both routes construct it the same way.
  public static AGUserViewModel newInstance(AGUserRepository mRepository) {
    return new AGUserViewModel(mRepository);
  }
}
