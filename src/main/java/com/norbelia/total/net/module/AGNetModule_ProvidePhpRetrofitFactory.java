/*
 * Produces a Retrofit by reading a base URL from the injected String provider and passing it to
 * AGNetModule.INSTANCE.providePhpRetrofit.
 */
package com.norbelia.total.net.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class AGNetModule_ProvidePhpRetrofitFactory implements Factory<Retrofit> {
  /**
   * Stored by create and read on each get(). It is the only input this factory has.
   */
  private final Provider<String> baseUrlProvider;

  private AGNetModule_ProvidePhpRetrofitFactory(Provider<String> baseUrlProvider) {
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    return providePhpRetrofit(baseUrlProvider.get());
  }

  public static AGNetModule_ProvidePhpRetrofitFactory create(Provider<String> baseUrlProvider) {
    return new AGNetModule_ProvidePhpRetrofitFactory(baseUrlProvider);
  }

  public static Retrofit providePhpRetrofit(String baseUrl) {
    // Preconditions.checkNotNullFromProvides throws a NullPointerException if the module returns
    // null.
    return Preconditions.checkNotNullFromProvides(AGNetModule.INSTANCE.providePhpRetrofit(baseUrl));
  }
}
