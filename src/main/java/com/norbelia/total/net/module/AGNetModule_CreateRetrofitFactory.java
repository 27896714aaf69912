/*
 * Builds a Retrofit by reading a base URL from the injected String provider on each get() and
 * forwarding it to AGNetModule.INSTANCE.createRetrofit.
 */
package com.norbelia.total.net.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class AGNetModule_CreateRetrofitFactory implements Factory<Retrofit> {
  /**
   * The URL used depends entirely on the provider passed to create. This factory only forwards
   * that value.
   */
  private final Provider<String> baseUrlProvider;

  private AGNetModule_CreateRetrofitFactory(Provider<String> baseUrlProvider) {
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    return createRetrofit(baseUrlProvider.get());
  }

  public static AGNetModule_CreateRetrofitFactory create(Provider<String> baseUrlProvider) {
    return new AGNetModule_CreateRetrofitFactory(baseUrlProvider);
  }

  public static Retrofit createRetrofit(String baseUrl) {
    // A null Retrofit from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AGNetModule.INSTANCE.createRetrofit(baseUrl));
  }
}
