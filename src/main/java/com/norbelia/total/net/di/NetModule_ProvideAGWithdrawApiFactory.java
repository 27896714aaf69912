/*
 * Supplies an AGWithdrawApi for injection. Each get() call takes a Retrofit from the injected
 * provider and hands it to NetModule.INSTANCE.provideAGWithdrawApi.
 */
package com.norbelia.total.net.di;

import com.norbelia.total.interfacee.net.AGWithdrawApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideAGWithdrawApiFactory implements Factory<AGWithdrawApi> {
  private final Provider<Retrofit> retrofitProvider;

  private NetModule_ProvideAGWithdrawApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AGWithdrawApi get() {
    return provideAGWithdrawApi(retrofitProvider.get());
  }

  public static NetModule_ProvideAGWithdrawApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideAGWithdrawApiFactory(retrofitProvider);
  }

  /**
   * get() also routes through this static method. Preconditions.checkNotNullFromProvides throws a
   * NullPointerException if the module returns null, so a null api never reaches callers.
   */
  public static AGWithdrawApi provideAGWithdrawApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetModule.INSTANCE.provideAGWithdrawApi(retrofit));
  }
}
