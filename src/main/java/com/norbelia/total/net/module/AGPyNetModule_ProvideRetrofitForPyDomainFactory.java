/*
 * Builds the Retrofit instance for the Py domain by feeding a base URL from an injected provider
 * into AGPyNetModule.INSTANCE.provideRetrofitForPyDomain.
 */
package com.norbelia.total.net.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class AGPyNetModule_ProvideRetrofitForPyDomainFactory implements Factory<Retrofit> {
  // Source of the base URL; it is read anew on every get call.
  private final Provider<String> baseUrlProvider;

  public AGPyNetModule_ProvideRetrofitForPyDomainFactory(Provider<String> baseUrlProvider) {
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    // Caches nothing itself: every call asks the provider for a URL and builds a fresh Retrofit
    // through the module.
    return provideRetrofitForPyDomain(baseUrlProvider.get());
  }

  public static AGPyNetModule_ProvideRetrofitForPyDomainFactory create(
      Provider<String> baseUrlProvider) {
    return new AGPyNetModule_ProvideRetrofitForPyDomainFactory(baseUrlProvider);
  }

  public static Retrofit provideRetrofitForPyDomain(String baseUrl) {
    // A null result from the module raises an exception here.
    return Preconditions.checkNotNullFromProvides(AGPyNetModule.INSTANCE.provideRetrofitForPyDomain(baseUrl));
  }
}
