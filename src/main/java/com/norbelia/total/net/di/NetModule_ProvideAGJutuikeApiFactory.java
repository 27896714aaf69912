package com.norbelia.total.net.di;

import com.norbelia.total.interfacee.net.AGJutuikeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Supplies AGJutuikeApi built from whatever Retrofit the provider yields; each get() builds a new one, so
 * reuse depends on how the provider is scoped.
 */
public final class NetModule_ProvideAGJutuikeApiFactory implements Factory<AGJutuikeApi> {
  private final Provider<Retrofit> retrofitProvider;

  private NetModule_ProvideAGJutuikeApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AGJutuikeApi get() {
    return provideAGJutuikeApi(retrofitProvider.get());
  }

  public static NetModule_ProvideAGJutuikeApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideAGJutuikeApiFactory(retrofitProvider);
  }

  /**
   * Throws NullPointerException if NetModule returns null.
   */
  public static AGJutuikeApi provideAGJutuikeApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetModule.INSTANCE.provideAGJutuikeApi(retrofit));
  }
}
