/*
 * Produces a Retrofit from a base URL string. get() reads the URL from the injected String
 * provider and passes it to AGNetModule.INSTANCE.createAiRetrofit.
 */
package com.norbelia.total.net.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class AGNetModule_CreateAiRetrofitFactory implements Factory<Retrofit> {
  private final Provider<String> baseUrlProvider;

  private AGNetModule_CreateAiRetrofitFactory(Provider<String> baseUrlProvider) {
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    return createAiRetrofit(baseUrlProvider.get());
  }

  public static AGNetModule_CreateAiRetrofitFactory create(Provider<String> baseUrlProvider) {
    return new AGNetModule_CreateAiRetrofitFactory(baseUrlProvider);
  }

  /**
   * Throws a NullPointerException if the module returns null. It can be called directly with a
   * URL, bypassing the provider.
   */
  public static Retrofit createAiRetrofit(String baseUrl) {
    return Preconditions.checkNotNullFromProvides(AGNetModule.INSTANCE.createAiRetrofit(baseUrl));
  }
}
