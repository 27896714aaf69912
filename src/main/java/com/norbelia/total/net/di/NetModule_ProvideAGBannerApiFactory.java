package com.norbelia.total.net.di;

import com.norbelia.total.interfacee.net.AGBannerApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Supplies AGBannerApi built from whatever Retrofit the provider yields; each get() builds a new one, so
 * reuse depends on how the provider is scoped.
 */
public final class NetModule_ProvideAGBannerApiFactory implements Factory<AGBannerApi> {
  private final Provider<Retrofit> retrofitProvider;

  private NetModule_ProvideAGBannerApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AGBannerApi get() {
    return provideAGBannerApi(retrofitProvider.get());
  }

  public static NetModule_ProvideAGBannerApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideAGBannerApiFactory(retrofitProvider);
  }

  /**
   * Throws NullPointerException if NetModule returns null.
   */
  public static AGBannerApi provideAGBannerApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetModule.INSTANCE.provideAGBannerApi(retrofit));
  }
}
