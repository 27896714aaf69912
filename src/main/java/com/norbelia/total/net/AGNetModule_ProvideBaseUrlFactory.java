/*
 * Supplies the base URL string from AGNetModule.INSTANCE.provideBaseUrl and throws
 * NullPointerException if that returns null. It takes no inputs, so one shared factory serves
 * every caller.
 */
package com.norbelia.total.net;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AGNetModule_ProvideBaseUrlFactory implements Factory<String> {
  @Override
  public String get() {
    return provideBaseUrl();
  }

  public static AGNetModule_ProvideBaseUrlFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideBaseUrl() {
    return Preconditions.checkNotNullFromProvides(AGNetModule.INSTANCE.provideBaseUrl());
  }

  // The shared factory is not built until create() first touches this holder, and class
  // initialization builds it exactly once.
  private abstract static class InstanceHolder {
    private static final AGNetModule_ProvideBaseUrlFactory INSTANCE = new AGNetModule_ProvideBaseUrlFactory();
  }
}
