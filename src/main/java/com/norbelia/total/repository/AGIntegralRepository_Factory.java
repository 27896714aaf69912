/*
 * Builds an AGIntegralRepository by pulling an AGIntegralApi from the injected provider on each
 * get() and passing it to the constructor.
 */
package com.norbelia.total.repository;

import com.norbelia.total.interfacee.net.AGIntegralApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AGIntegralRepository_Factory implements Factory<AGIntegralRepository> {
  private final Provider<AGIntegralApi> myAPiProvider;

  private AGIntegralRepository_Factory(Provider<AGIntegralApi> myAPiProvider) {
    this.myAPiProvider = myAPiProvider;
  }

  @Override
  public AGIntegralRepository get() {
    return newInstance(myAPiProvider.get());
  }

  /**
   * The private constructor leaves create as the only way to obtain this factory. The provider is
   * stored untouched.
   */
  public static AGIntegralRepository_Factory create(Provider<AGIntegralApi> myAPiProvider) {
    return new AGIntegralRepository_Factory(myAPiProvider);
  }

  public static AGIntegralRepository newInstance(AGIntegralApi myAPi) {
    return new AGIntegralRepository(myAPi);
  }
}
