package com.norbelia.total.net.di;

import com.norbelia.total.interfacee.net.AGWeatherApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Supplies AGWeatherApi built from whatever Retrofit the provider yields; each get() builds a new one, so
 * reuse depends on how the provider is scoped.
 */
public final class NetModule_ProvideAGWeatherApiFactory implements Factory<AGWeatherApi> {
  private final Provider<Retrofit> retrofitProvider;

  private NetModule_ProvideAGWeatherApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AGWeatherApi get() {
    return provideAGWeatherApi(retrofitProvider.get());
  }

  public static NetModule_ProvideAGWeatherApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideAGWeatherApiFactory(retrofitProvider);
  }

  /**
   * Throws NullPointerException if NetModule returns null.
   */
  public static AGWeatherApi provideAGWeatherApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetModule.INSTANCE.provideAGWeatherApi(retrofit));
  }
}
