/*
 * Builds AGModifyEmailViewModel objects for Dagger from four providers: the Application, an
 * AccountAndSafeApi, an AGBottomApi and an AGUserApi. create() stores the providers, and each
 * get() pulls one value from every provider and passes them to newInstance(), which calls the
 * constructor in the same order. mRepositoryProvider and mBottomRepositoryProvider hold API
 * interfaces, not repository classes.
 */
package com.norbelia.total.viewmodel;

import android.app.Application;

import com.norbelia.total.interfacee.net.AGBottomApi;
import com.norbelia.total.interfacee.net.AGUserApi;
import com.norbelia.total.interfacee.net.AccountAndSafeApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AGModifyEmailViewModel_Factory implements Factory<AGModifyEmailViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AccountAndSafeApi> mRepositoryProvider;

  private final Provider<AGBottomApi> mBottomRepositoryProvider;

  private final Provider<AGUserApi> userApiProvider;

  private AGModifyEmailViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AccountAndSafeApi> mRepositoryProvider,
      Provider<AGBottomApi> mBottomRepositoryProvider, Provider<AGUserApi> userApiProvider) {
    this.applicationProvider = applicationProvider;
    this.mRepositoryProvider = mRepositoryProvider;
    this.mBottomRepositoryProvider = mBottomRepositoryProvider;
    this.userApiProvider = userApiProvider;
  }

  @Override
  public AGModifyEmailViewModel get() {
    // The providers are called left to right, application first, on every call, and a new view
    // model comes back each time.
    return newInstance(applicationProvider.get(), mRepositoryProvider.get(), mBottomRepositoryProvider.get(), userApiProvider.get());
  }

  public static AGModifyEmailViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AccountAndSafeApi> mRepositoryProvider,
      Provider<AGBottomApi> mBottomRepositoryProvider, Provider<AGUserApi> userApiProvider) {
    return new AGModifyEmailViewModel_Factory(applicationProvider, mRepositoryProvider, mBottomRepositoryProvider, userApiProvider);
  }

  /**
   * The argument order must match the constructor: application, account API, bottom API, user API.
   */
  public static AGModifyEmailViewModel newInstance(Application application,
      AccountAndSafeApi mRepository, AGBottomApi mBottomRepository, AGUserApi userApi) {
    return new AGModifyEmailViewModel(application, mRepository, mBottomRepository, userApi);
  }
}
