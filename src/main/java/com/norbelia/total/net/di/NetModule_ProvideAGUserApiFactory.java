package com.norbelia.total.net.di;

import com.norbelia.total.interfacee.net.AGUserApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Supplies AGUserApi built from whatever Retrofit the provider yields; each get() builds a new one, so
 * reuse depends on how the provider is scoped.
 */
public final class NetModule_ProvideAGUserApiFactory implements Factory<AGUserApi> {
  private final Provider<Retrofit> retrofitProvider;

  private NetModule_ProvideAGUserApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AGUserApi get() {
    return provideAGUserApi(retrofitProvider.get());
  }

  public static NetModule_ProvideAGUserApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideAGUserApiFactory(retrofitProvider);
  }

  /**
   * Throws NullPointerException if NetModule returns null.
   */
  public static AGUserApi provideAGUserApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetModule.INSTANCE.provideAGUserApi(retrofit));
  }
}
