/*
 * Supplies a MarketApi by passing a Retrofit from the injected provider to
 * NetModule.INSTANCE.provideMarketApi. A null result is rejected.
 */
package com.norbelia.total.net.di;

import com.norbelia.total.interfacee.net.MarketApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideMarketApiFactory implements Factory<MarketApi> {
  private final Provider<Retrofit> retrofitProvider;

  private NetModule_ProvideMarketApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MarketApi get() {
    // The Retrofit is fetched when get() runs, not when the factory is created. Nothing is
    // requested from the provider before the first get().
    return provideMarketApi(retrofitProvider.get());
  }

  public static NetModule_ProvideMarketApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideMarketApiFactory(retrofitProvider);
  }

  /**
   * Can be called directly with a Retrofit, skipping the provider.
   */
  public static MarketApi provideMarketApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetModule.INSTANCE.provideMarketApi(retrofit));
  }
}
