package com.norbelia.total.net.di;

import com.norbelia.total.interfacee.net.AGApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Supplies AGApi built from whatever Retrofit the provider yields; each get() builds a new one, so
 * reuse depends on how the provider is scoped.
 */
public final class NetModule_ProvideAGApiFactory implements Factory<AGApi> {
  private final Provider<Retrofit> retrofitProvider;

  private NetModule_ProvideAGApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AGApi get() {
    return provideAGApi(retrofitProvider.get());
  }

  public static NetModule_ProvideAGApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideAGApiFactory(retrofitProvider);
  }

  /**
   * Throws NullPointerException if NetModule returns null.
   */
  public static AGApi provideAGApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetModule.INSTANCE.provideAGApi(retrofit));
  }
}
