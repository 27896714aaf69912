/*
 * Supplies the String from AGNetModule.INSTANCE.provideBaseUrlPhp through one shared factory
 * instance. A null result becomes a NullPointerException.
 */
package com.norbelia.total.net.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AGNetModule_ProvideBaseUrlPhpFactory implements Factory<String> {
  @Override
  public String get() {
    return provideBaseUrlPhp();
  }

  public static AGNetModule_ProvideBaseUrlPhpFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideBaseUrlPhp() {
    return Preconditions.checkNotNullFromProvides(AGNetModule.INSTANCE.provideBaseUrlPhp());
  }

  /**
   * Loaded only when create() first touches it. The JVM's class-initialization guarantees give a
   * single thread-safe instance without locking.
   */
  private static final class InstanceHolder {
    static final AGNetModule_ProvideBaseUrlPhpFactory INSTANCE = new AGNetModule_ProvideBaseUrlPhpFactory();
  }
}
