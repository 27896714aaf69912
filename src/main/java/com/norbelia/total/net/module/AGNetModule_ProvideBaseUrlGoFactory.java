/*
 * Supplies the String from AGNetModule.INSTANCE.provideBaseUrlGo and fails with a
 * NullPointerException if it is null. One stateless instance serves every caller.
 */
package com.norbelia.total.net.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AGNetModule_ProvideBaseUrlGoFactory implements Factory<String> {
  @Override
  public String get() {
    return provideBaseUrlGo();
  }

  public static AGNetModule_ProvideBaseUrlGoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * get() delegates here, so the module method is called again on each get(). Nothing is cached in
   * this class.
   */
  public static String provideBaseUrlGo() {
    return Preconditions.checkNotNullFromProvides(AGNetModule.INSTANCE.provideBaseUrlGo());
  }

  private static final class InstanceHolder {
    static final AGNetModule_ProvideBaseUrlGoFactory INSTANCE = new AGNetModule_ProvideBaseUrlGoFactory();
  }
}
