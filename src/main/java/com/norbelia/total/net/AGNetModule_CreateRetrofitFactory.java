/*
 * Supplies a Retrofit instance on request: get() pulls a base URL from the injected provider and
 * passes it to AGNetModule.INSTANCE.createRetrofit, which must not return null. The static
 * createRetrofit lets a caller that already holds the URL skip the Factory object.
 */
package com.norbelia.total.net;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AGNetModule_CreateRetrofitFactory implements Factory<Retrofit> {
  // Queried again on every get(), so each Retrofit build starts with a fresh URL lookup.
  private final Provider<String> baseUrlProvider;

  public AGNetModule_CreateRetrofitFactory(Provider<String> baseUrlProvider) {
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
    return Preconditions.checkNotNullFromProvides(AGNetModule.INSTANCE.createRetrofit(baseUrl));
  }
}
