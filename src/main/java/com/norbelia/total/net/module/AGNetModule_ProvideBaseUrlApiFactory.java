/*
 * Supplies the String returned by AGNetModule.INSTANCE.provideBaseUrlApi and rejects null with a
 * NullPointerException. The factory holds no state, so one instance is shared.
 */
package com.norbelia.total.net.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AGNetModule_ProvideBaseUrlApiFactory implements Factory<String> {
  @Override
  public String get() {
    return provideBaseUrlApi();
  }

  public static AGNetModule_ProvideBaseUrlApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideBaseUrlApi() {
    return Preconditions.checkNotNullFromProvides(AGNetModule.INSTANCE.provideBaseUrlApi());
  }

  /**
   * The holder class delays building the shared factory until create() first runs. JVM class
   * initialization makes that one-time setup thread-safe.
   */
  private static final class InstanceHolder {
    static final AGNetModule_ProvideBaseUrlApiFactory INSTANCE = new AGNetModule_ProvideBaseUrlApiFactory();
  }
}
