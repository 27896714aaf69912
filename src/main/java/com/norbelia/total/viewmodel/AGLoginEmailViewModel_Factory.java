/*
 * Builds AGLoginEmailViewModel objects for Dagger; each get() asks the stored AGUserRepository
 * provider for a repository and passes it to newInstance(), which calls the constructor.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGUserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AGLoginEmailViewModel_Factory implements Factory<AGLoginEmailViewModel> {
  private final Provider<AGUserRepository> userRepositoryProvider;

  private AGLoginEmailViewModel_Factory(Provider<AGUserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public AGLoginEmailViewModel get() {
    // The repository is fetched here, on each call, not when create() stores the provider.
    return newInstance(userRepositoryProvider.get());
  }

  public static AGLoginEmailViewModel_Factory create(
      Provider<AGUserRepository> userRepositoryProvider) {
    return new AGLoginEmailViewModel_Factory(userRepositoryProvider);
  }

  /**
   * Builds with a caller-given repository, bypassing the provider.
   */
  public static AGLoginEmailViewModel newInstance(AGUserRepository userRepository) {
    return new AGLoginEmailViewModel(userRepository);
  }
}
