package com.norbelia.total.net.di;

import com.norbelia.total.interfacee.net.AGGoodsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Supplies AGGoodsApi built from whatever Retrofit the provider yields; each get() builds a new one, so
 * reuse depends on how the provider is scoped.
 */
public final class NetModule_ProvideAGGoodsApiFactory implements Factory<AGGoodsApi> {
  private final Provider<Retrofit> retrofitProvider;

  private NetModule_ProvideAGGoodsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AGGoodsApi get() {
    return provideAGGoodsApi(retrofitProvider.get());
  }

  public static NetModule_ProvideAGGoodsApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideAGGoodsApiFactory(retrofitProvider);
  }

  /**
   * Throws NullPointerException if NetModule returns null.
   */
  public static AGGoodsApi provideAGGoodsApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetModule.INSTANCE.provideAGGoodsApi(retrofit));
  }
}
