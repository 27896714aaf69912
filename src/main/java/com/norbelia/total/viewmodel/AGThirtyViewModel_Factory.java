/*
 * Builds an AGThirtyViewModel from an AGWechatRepository, taking the repository from a Dagger
 * provider at each get() call.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGWechatRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AGThirtyViewModel_Factory implements Factory<AGThirtyViewModel> {
  private final Provider<AGWechatRepository> mRepositoryProvider;

  private AGThirtyViewModel_Factory(Provider<AGWechatRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AGThirtyViewModel get() {
    // Each call asks the provider again and constructs a new view model; whether the repository is
    // shared depends on the provider's own scope.
    return newInstance(mRepositoryProvider.get());
  }

  public static AGThirtyViewModel_Factory create(
      Provider<AGWechatRepository> mRepositoryProvider) {
    return new AGThirtyViewModel_Factory(mRepositoryProvider);
  }

  public static AGThirtyViewModel newInstance(AGWechatRepository mRepository) {
    return new AGThirtyViewModel(mRepository);
  }
}
