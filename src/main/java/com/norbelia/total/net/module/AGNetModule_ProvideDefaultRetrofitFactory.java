/*
 * Builds a Retrofit by passing the base URL from the injected String provider to
 * AGNetModule.INSTANCE.provideDefaultRetrofit.
 */
package com.norbelia.total.net.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class AGNetModule_ProvideDefaultRetrofitFactory implements Factory<Retrofit> {
  private final Provider<String> baseUrlProvider;

  private AGNetModule_ProvideDefaultRetrofitFactory(Provider<String> baseUrlProvider) {
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    // The URL is read from the provider at each get(), not captured at construction. A provider
    // that returns different strings leads to different inputs on each call.
    return provideDefaultRetrofit(baseUrlProvider.get());
  }

  public static AGNetModule_ProvideDefaultRetrofitFactory create(
      Provider<String> baseUrlProvider) {
    return new AGNetModule_ProvideDefaultRetrofitFactory(baseUrlProvider);
  }

  /**
   * Throws a NullPointerException if the module returns null instead of a Retrofit.
   */
  public static Retrofit provideDefaultRetrofit(String baseUrl) {
    return Preconditions.checkNotNullFromProvides(AGNetModule.INSTANCE.provideDefaultRetrofit(baseUrl));
  }
}
