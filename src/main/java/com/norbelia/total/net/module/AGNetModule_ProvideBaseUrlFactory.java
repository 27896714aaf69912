/*
 * Supplies the String from AGNetModule.INSTANCE.provideBaseUrl through a single shared, stateless
 * factory. A null value raises a NullPointerException.
 */
package com.norbelia.total.net.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AGNetModule_ProvideBaseUrlFactory implements Factory<String> {
  @Override
  public String get() {
    return provideBaseUrl();
  }

  /**
   * Every call returns the same instance, which is created lazily when InstanceHolder is first
   * loaded.
   */
  public static AGNetModule_ProvideBaseUrlFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideBaseUrl() {
    return Preconditions.checkNotNullFromProvides(AGNetModule.INSTANCE.provideBaseUrl());
  }

  private static final class InstanceHolder {
    static final AGNetModule_ProvideBaseUrlFactory INSTANCE = new AGNetModule_ProvideBaseUrlFactory();
  }
}
