/*
 * Builds the AGIpApi binding: get() takes a Retrofit from its provider and passes it to
 * NetModule.INSTANCE.provideIsChinaApi, whose result must not be null. The Singleton scope appears
 * here only as metadata, because the factory keeps nothing between calls.
 */
package com.norbelia.total.net.di;

import com.norbelia.total.interfacee.net.AGIpApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetModule_ProvideIsChinaApiFactory implements Factory<AGIpApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideIsChinaApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AGIpApi get() {
    return provideIsChinaApi(retrofitProvider.get());
  }

  public static NetModule_ProvideIsChinaApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideIsChinaApiFactory(retrofitProvider);
  }

  // If provideIsChinaApi returns null, checkNotNullFromProvides throws NullPointerException
  // instead of handing the null on.
  public static AGIpApi provideIsChinaApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetModule.INSTANCE.provideIsChinaApi(retrofit));
  }
}
