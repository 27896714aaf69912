package com.norbelia.total.net.di;

import com.norbelia.total.interfacee.net.AGWechatApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Supplies AGWechatApi built from whatever Retrofit the provider yields; each get() builds a new one, so
 * reuse depends on how the provider is scoped.
 */
public final class NetModule_ProvideAGWechatApiFactory implements Factory<AGWechatApi> {
  private final Provider<Retrofit> retrofitProvider;

  private NetModule_ProvideAGWechatApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AGWechatApi get() {
    return provideAGWechatApi(retrofitProvider.get());
  }

  public static NetModule_ProvideAGWechatApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideAGWechatApiFactory(retrofitProvider);
  }

  /**
   * Throws NullPointerException if NetModule returns null.
   */
  public static AGWechatApi provideAGWechatApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetModule.INSTANCE.provideAGWechatApi(retrofit));
  }
}
