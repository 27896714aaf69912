/*
 * Constructs ForgotPasswordViewModel for Dagger from an AccountAndSafeApi and an
 * AGBottomRepository, pulling each from its own provider when get() runs.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.interfacee.net.AccountAndSafeApi;
import com.norbelia.total.repository.AGBottomRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForgotPasswordViewModel_Factory implements Factory<ForgotPasswordViewModel> {
  // Supplies the API, the first constructor argument.
  private final Provider<AccountAndSafeApi> accountAndSafeApiProvider;

  // Supplies the AGBottomRepository, the second constructor argument.
  private final Provider<AGBottomRepository> mRepositoryProvider;

  private ForgotPasswordViewModel_Factory(
      Provider<AccountAndSafeApi> accountAndSafeApiProvider,
      Provider<AGBottomRepository> mRepositoryProvider) {
    this.accountAndSafeApiProvider = accountAndSafeApiProvider;
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {
    // The API is fetched before the repository; both are obtained anew on each call, and a fresh
    // view model is returned every time.
    return newInstance(accountAndSafeApiProvider.get(), mRepositoryProvider.get());
  }

  public static ForgotPasswordViewModel_Factory create(
      Provider<AccountAndSafeApi> accountAndSafeApiProvider,
      Provider<AGBottomRepository> mRepositoryProvider) {
    return new ForgotPasswordViewModel_Factory(accountAndSafeApiProvider, mRepositoryProvider);
  }

  // Parameter order matches the view model constructor: API first, repository second.
  public static ForgotPasswordViewModel newInstance(AccountAndSafeApi accountAndSafeApi,
      AGBottomRepository mRepository) {
    return new ForgotPasswordViewModel(accountAndSafeApi, mRepository);
  }
}
