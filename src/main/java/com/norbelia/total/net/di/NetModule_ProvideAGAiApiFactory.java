package com.norbelia.total.net.di;

import com.norbelia.total.interfacee.net.AGAiApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Supplies AGAiApi built from whatever Retrofit the provider yields; each get() builds a new one, so
 * reuse depends on how the provider is scoped.
 */
public final class NetModule_ProvideAGAiApiFactory implements Factory<AGAiApi> {
  private final Provider<Retrofit> retrofitProvider;

  private NetModule_ProvideAGAiApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AGAiApi get() {
    return provideAGAiApi(retrofitProvider.get());
  }

  public static NetModule_ProvideAGAiApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideAGAiApiFactory(retrofitProvider);
  }

  /**
   * Throws NullPointerException if NetModule returns null.
   */
  public static AGAiApi provideAGAiApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetModule.INSTANCE.provideAGAiApi(retrofit));
  }
}
