package com.norbelia.total.net.di;

import com.norbelia.total.interfacee.net.AGVipApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Supplies AGVipApi built from whatever Retrofit the provider yields; each get() builds a new one, so
 * reuse depends on how the provider is scoped.
 */
public final class NetModule_ProvideAGVipApiFactory implements Factory<AGVipApi> {
  private final Provider<Retrofit> retrofitProvider;

  private NetModule_ProvideAGVipApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AGVipApi get() {
    return provideAGVipApi(retrofitProvider.get());
  }

  public static NetModule_ProvideAGVipApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideAGVipApiFactory(retrofitProvider);
  }

  /**
   * Throws NullPointerException if NetModule returns null.
   */
  public static AGVipApi provideAGVipApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetModule.INSTANCE.provideAGVipApi(retrofit));
  }
}
