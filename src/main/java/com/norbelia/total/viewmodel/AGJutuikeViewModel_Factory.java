/*
 * Builds AGJutuikeViewModel objects for Dagger by taking one AGJutuikeRepository from the stored
 * provider on each get() and handing it to newInstance(), which calls the constructor.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGJutuikeRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AGJutuikeViewModel_Factory implements Factory<AGJutuikeViewModel> {
  private final Provider<AGJutuikeRepository> repositoryProvider;

  private AGJutuikeViewModel_Factory(Provider<AGJutuikeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AGJutuikeViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * This is the only way to obtain the factory, as the constructor is private; the provider is
   * kept, not called, until get().
   */
  public static AGJutuikeViewModel_Factory create(
      Provider<AGJutuikeRepository> repositoryProvider) {
    return new AGJutuikeViewModel_Factory(repositoryProvider);
  }

  public static AGJutuikeViewModel newInstance(AGJutuikeRepository repository) {
    return new AGJutuikeViewModel(repository);
  }
}
