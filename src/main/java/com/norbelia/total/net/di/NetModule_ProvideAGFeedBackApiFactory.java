package com.norbelia.total.net.di;

import com.norbelia.total.interfacee.net.AGFeedBackApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Supplies AGFeedBackApi built from whatever Retrofit the provider yields; each get() builds a new one, so
 * reuse depends on how the provider is scoped.
 */
public final class NetModule_ProvideAGFeedBackApiFactory implements Factory<AGFeedBackApi> {
  private final Provider<Retrofit> retrofitProvider;

  private NetModule_ProvideAGFeedBackApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AGFeedBackApi get() {
    return provideAGFeedBackApi(retrofitProvider.get());
  }

  public static NetModule_ProvideAGFeedBackApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideAGFeedBackApiFactory(retrofitProvider);
  }

  /**
   * Throws NullPointerException if NetModule returns null.
   */
  public static AGFeedBackApi provideAGFeedBackApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetModule.INSTANCE.provideAGFeedBackApi(retrofit));
  }
}
