package com.norbelia.total.net.di;

import com.norbelia.total.interfacee.net.AGInviteApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Supplies AGInviteApi built from whatever Retrofit the provider yields; each get() builds a new one, so
 * reuse depends on how the provider is scoped.
 */
public final class NetModule_ProvideAGInviteApiFactory implements Factory<AGInviteApi> {
  private final Provider<Retrofit> retrofitProvider;

  private NetModule_ProvideAGInviteApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AGInviteApi get() {
    return provideAGInviteApi(retrofitProvider.get());
  }

  public static NetModule_ProvideAGInviteApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideAGInviteApiFactory(retrofitProvider);
  }

  /**
   * Throws NullPointerException if NetModule returns null.
   */
  public static AGInviteApi provideAGInviteApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetModule.INSTANCE.provideAGInviteApi(retrofit));
  }
}
