package com.norbelia.total.net.di;

import com.norbelia.total.interfacee.net.AGDomainApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Supplies AGDomainApi built from whatever Retrofit the provider yields; each get() builds a new one, so
 * reuse depends on how the provider is scoped.
 */
public final class NetModule_ProvideAGDomainApiFactory implements Factory<AGDomainApi> {
  private final Provider<Retrofit> retrofitProvider;

  private NetModule_ProvideAGDomainApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AGDomainApi get() {
    return provideAGDomainApi(retrofitProvider.get());
  }

  public static NetModule_ProvideAGDomainApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideAGDomainApiFactory(retrofitProvider);
  }

  /**
   * Throws NullPointerException if NetModule returns null.
   */
  public static AGDomainApi provideAGDomainApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetModule.INSTANCE.provideAGDomainApi(retrofit));
  }
}
