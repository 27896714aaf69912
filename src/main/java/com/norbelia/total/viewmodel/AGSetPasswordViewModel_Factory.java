/*
 * Builds AGSetPasswordViewModel objects for Dagger; the view model takes an AccountAndSafeApi,
 * held in a field named as a repository provider, and each get() fetches it and passes it to
 * newInstance().
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.interfacee.net.AccountAndSafeApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AGSetPasswordViewModel_Factory implements Factory<AGSetPasswordViewModel> {
  private final Provider<AccountAndSafeApi> mRepositoryProvider;

  private AGSetPasswordViewModel_Factory(Provider<AccountAndSafeApi> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AGSetPasswordViewModel get() {
    // The API is fetched from the provider on each call, not when create() stores it.
    return newInstance(mRepositoryProvider.get());
  }

  public static AGSetPasswordViewModel_Factory create(
      Provider<AccountAndSafeApi> mRepositoryProvider) {
    return new AGSetPasswordViewModel_Factory(mRepositoryProvider);
  }

  /**
   * Builds directly with an API the caller gives, skipping the provider.
   */
  public static AGSetPasswordViewModel newInstance(AccountAndSafeApi mRepository) {
    return new AGSetPasswordViewModel(mRepository);
  }
}
