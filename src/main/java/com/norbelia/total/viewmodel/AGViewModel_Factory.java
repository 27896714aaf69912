/*
 * Builds AGViewModel instances for Dagger from an AGRepository obtained through the stored
 * provider.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AGViewModel_Factory implements Factory<AGViewModel> {
  private final Provider<AGRepository> mRepositoryProvider;

  // Private, so instances come only through create().
  private AGViewModel_Factory(Provider<AGRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AGViewModel get() {
    // The repository is fetched before construction, so a provider that throws stops the view
    // model from being built.
    return newInstance(mRepositoryProvider.get());
  }

  public static AGViewModel_Factory create(Provider<AGRepository> mRepositoryProvider) {
    return new AGViewModel_Factory(mRepositoryProvider);
  }

  public static AGViewModel newInstance(AGRepository mRepository) {
    return new AGViewModel(mRepository);
  }
}
