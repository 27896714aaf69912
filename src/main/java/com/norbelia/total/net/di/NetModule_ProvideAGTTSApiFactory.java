package com.norbelia.total.net.di;

import com.norbelia.total.interfacee.net.AGTTSApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Supplies AGTTSApi built from whatever Retrofit the provider yields; each get() builds a new one, so
 * reuse depends on how the provider is scoped.
 */
public final class NetModule_ProvideAGTTSApiFactory implements Factory<AGTTSApi> {
  private final Provider<Retrofit> retrofitProvider;

  private NetModule_ProvideAGTTSApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AGTTSApi get() {
    return provideAGTTSApi(retrofitProvider.get());
  }

  public static NetModule_ProvideAGTTSApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideAGTTSApiFactory(retrofitProvider);
  }

  /**
   * Throws NullPointerException if NetModule returns null.
   */
  public static AGTTSApi provideAGTTSApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetModule.INSTANCE.provideAGTTSApi(retrofit));
  }
}
