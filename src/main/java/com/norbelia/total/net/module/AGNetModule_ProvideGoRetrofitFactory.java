/*
 * Produces a Retrofit by forwarding the base URL from the injected String provider to
 * AGNetModule.INSTANCE.provideGoRetrofit. A null result is rejected.
 */
package com.norbelia.total.net.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class AGNetModule_ProvideGoRetrofitFactory implements Factory<Retrofit> {
  /**
   * Whichever String provider create receives decides the URL, so wiring the wrong provider here
   * silently changes the target.
   */
  private final Provider<String> baseUrlProvider;

  private AGNetModule_ProvideGoRetrofitFactory(Provider<String> baseUrlProvider) {
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    return provideGoRetrofit(baseUrlProvider.get());
  }

  public static AGNetModule_ProvideGoRetrofitFactory create(Provider<String> baseUrlProvider) {
    return new AGNetModule_ProvideGoRetrofitFactory(baseUrlProvider);
  }

  /**
   * Usable directly with a URL when no provider is available.
   */
  public static Retrofit provideGoRetrofit(String baseUrl) {
    return Preconditions.checkNotNullFromProvides(AGNetModule.INSTANCE.provideGoRetrofit(baseUrl));
  }
}
