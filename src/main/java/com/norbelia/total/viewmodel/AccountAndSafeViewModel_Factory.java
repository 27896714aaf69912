/*
 * Builds AccountAndSafeViewModel for Dagger by injecting an AccountAndSafeApi, not a repository
 * class, fetched from the stored provider at each get() call.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.interfacee.net.AccountAndSafeApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountAndSafeViewModel_Factory implements Factory<AccountAndSafeViewModel> {
  // Yields the AccountAndSafeApi handed to the view model constructor.
  private final Provider<AccountAndSafeApi> mRepositoryProvider;

  private AccountAndSafeViewModel_Factory(Provider<AccountAndSafeApi> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AccountAndSafeViewModel get() {
    return newInstance(mRepositoryProvider.get());
  }

  public static AccountAndSafeViewModel_Factory create(
      Provider<AccountAndSafeApi> mRepositoryProvider) {
    return new AccountAndSafeViewModel_Factory(mRepositoryProvider);
  }

  // Takes the API directly and calls the constructor; get() routes through here.
  public static AccountAndSafeViewModel newInstance(AccountAndSafeApi mRepository) {
    return new AccountAndSafeViewModel(mRepository);
  }
}
