package com.norbelia.total.net.di;

import com.norbelia.total.interfacee.net.AGReceiptApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Supplies AGReceiptApi built from whatever Retrofit the provider yields; each get() builds a new one, so
 * reuse depends on how the provider is scoped.
 */
public final class NetModule_ProvideAGReceiptApiFactory implements Factory<AGReceiptApi> {
  private final Provider<Retrofit> retrofitProvider;

  private NetModule_ProvideAGReceiptApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AGReceiptApi get() {
    return provideAGReceiptApi(retrofitProvider.get());
  }

  public static NetModule_ProvideAGReceiptApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideAGReceiptApiFactory(retrofitProvider);
  }

  /**
   * Throws NullPointerException if NetModule returns null.
   */
  public static AGReceiptApi provideAGReceiptApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetModule.INSTANCE.provideAGReceiptApi(retrofit));
  }
}
