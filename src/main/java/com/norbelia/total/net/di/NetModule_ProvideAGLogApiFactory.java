package com.norbelia.total.net.di;

import com.norbelia.total.interfacee.net.AGLogApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Supplies AGLogApi built from whatever Retrofit the provider yields; each get() builds a new one, so
 * reuse depends on how the provider is scoped.
 */
public final class NetModule_ProvideAGLogApiFactory implements Factory<AGLogApi> {
  private final Provider<Retrofit> retrofitProvider;

  private NetModule_ProvideAGLogApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AGLogApi get() {
    return provideAGLogApi(retrofitProvider.get());
  }

  public static NetModule_ProvideAGLogApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideAGLogApiFactory(retrofitProvider);
  }

  /**
   * Throws NullPointerException if NetModule returns null.
   */
  public static AGLogApi provideAGLogApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetModule.INSTANCE.provideAGLogApi(retrofit));
  }
}
