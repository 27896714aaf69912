package com.norbelia.total.net.di;

import com.norbelia.total.interfacee.net.AGCurrencyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Supplies AGCurrencyApi built from whatever Retrofit the provider yields; each get() builds a new one, so
 * reuse depends on how the provider is scoped.
 */
public final class NetModule_ProvideAGCurrencyApiFactory implements Factory<AGCurrencyApi> {
  private final Provider<Retrofit> retrofitProvider;

  private NetModule_ProvideAGCurrencyApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AGCurrencyApi get() {
    return provideAGCurrencyApi(retrofitProvider.get());
  }

  public static NetModule_ProvideAGCurrencyApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideAGCurrencyApiFactory(retrofitProvider);
  }

  /**
   * Throws NullPointerException if NetModule returns null.
   */
  public static AGCurrencyApi provideAGCurrencyApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetModule.INSTANCE.provideAGCurrencyApi(retrofit));
  }
}
