package com.norbelia.total.net.di;

import com.norbelia.total.interfacee.net.AGFileApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Supplies AGFileApi built from whatever Retrofit the provider yields; each get() builds a new one, so
 * reuse depends on how the provider is scoped.
 */
public final class NetModule_ProvideAGFileApiFactory implements Factory<AGFileApi> {
  private final Provider<Retrofit> retrofitProvider;

  private NetModule_ProvideAGFileApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AGFileApi get() {
    return provideAGFileApi(retrofitProvider.get());
  }

  public static NetModule_ProvideAGFileApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideAGFileApiFactory(retrofitProvider);
  }

  /**
   * Throws NullPointerException if NetModule returns null.
   */
  public static AGFileApi provideAGFileApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetModule.INSTANCE.provideAGFileApi(retrofit));
  }
}
