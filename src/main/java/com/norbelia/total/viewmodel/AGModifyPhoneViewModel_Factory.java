/*
 * Builds AGModifyPhoneViewModel objects for Dagger from three providers: the Application, an
 * AccountAndSafeApi and an AGBottomApi. This is the same set as the email-change factory minus the
 * user API. Each get() calls every provider once, in field order, and passes the results to
 * newInstance().
 */
package com.norbelia.total.viewmodel;

import android.app.Application;

import com.norbelia.total.interfacee.net.AGBottomApi;
import com.norbelia.total.interfacee.net.AccountAndSafeApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AGModifyPhoneViewModel_Factory implements Factory<AGModifyPhoneViewModel> {
  private final Provider<Application> applicationProvider;

  /**
   * Holds the AccountAndSafeApi provider, even though the field is named as a repository.
   */
  private final Provider<AccountAndSafeApi> mRepositoryProvider;

  private final Provider<AGBottomApi> mBottomRepositoryProvider;

  private AGModifyPhoneViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AccountAndSafeApi> mRepositoryProvider,
      Provider<AGBottomApi> mBottomRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.mRepositoryProvider = mRepositoryProvider;
    this.mBottomRepositoryProvider = mBottomRepositoryProvider;
  }

  @Override
  public AGModifyPhoneViewModel get() {
    // Every call yields a new view model and fetches each dependency afresh from its provider.
    return newInstance(applicationProvider.get(), mRepositoryProvider.get(), mBottomRepositoryProvider.get());
  }

  public static AGModifyPhoneViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<AccountAndSafeApi> mRepositoryProvider,
      Provider<AGBottomApi> mBottomRepositoryProvider) {
    return new AGModifyPhoneViewModel_Factory(applicationProvider, mRepositoryProvider, mBottomRepositoryProvider);
  }

  /**
   * The parameters follow the constructor order: application, account API, bottom API.
   */
  public static AGModifyPhoneViewModel newInstance(Application application,
      AccountAndSafeApi mRepository, AGBottomApi mBottomRepository) {
    return new AGModifyPhoneViewModel(application, mRepository, mBottomRepository);
  }
}
