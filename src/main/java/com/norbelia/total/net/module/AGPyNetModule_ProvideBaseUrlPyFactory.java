/*
 * Supplies the named base URL string for the Py network module as a Dagger factory, delegating to
 * AGPyNetModule.INSTANCE and carrying singleton scope metadata.
 */
package com.norbelia.total.net.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
public final class AGPyNetModule_ProvideBaseUrlPyFactory implements Factory<String> {
  @Override
  public String get() {
    return provideBaseUrlPy();
  }

  public static AGPyNetModule_ProvideBaseUrlPyFactory create() {
    // Returns one shared factory instance; the factory holds no state, so sharing it is enough.
    return InstanceHolder.INSTANCE;
  }

  public static String provideBaseUrlPy() {
    // Throws if the module returns null, so consumers never receive a null URL.
    return Preconditions.checkNotNullFromProvides(AGPyNetModule.INSTANCE.provideBaseUrlPy());
  }

  private static final class InstanceHolder {
    private static final AGPyNetModule_ProvideBaseUrlPyFactory INSTANCE = new AGPyNetModule_ProvideBaseUrlPyFactory();
  }
}
