/*
 * Supplies an AccountAndSafeApi for injection. get() asks the Retrofit provider for an instance
 * and passes it to NetModule.INSTANCE.provideAccountAndSafeApi.
 */
package com.norbelia.total.net.di;

import com.norbelia.total.interfacee.net.AccountAndSafeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideAccountAndSafeApiFactory implements Factory<AccountAndSafeApi> {
  private final Provider<Retrofit> retrofitProvider;

  private NetModule_ProvideAccountAndSafeApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccountAndSafeApi get() {
    return provideAccountAndSafeApi(retrofitProvider.get());
  }

  /**
   * The constructor is private, so create is the only way to build this factory. It only stores
   * the provider and does not call it yet.
   */
  public static NetModule_ProvideAccountAndSafeApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideAccountAndSafeApiFactory(retrofitProvider);
  }

  public static AccountAndSafeApi provideAccountAndSafeApi(Retrofit retrofit) {
    // A null result from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(NetModule.INSTANCE.provideAccountAndSafeApi(retrofit));
  }
}
