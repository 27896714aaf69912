/*
 * Creates an AGCurrencyRepository by taking an AGCurrencyApi from the injected provider on each
 * get() and passing it to the repository constructor.
 */
package com.norbelia.total.repository;

import com.norbelia.total.interfacee.net.AGCurrencyApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AGCurrencyRepository_Factory implements Factory<AGCurrencyRepository> {
  private final Provider<AGCurrencyApi> myAPiProvider;

  private AGCurrencyRepository_Factory(Provider<AGCurrencyApi> myAPiProvider) {
    this.myAPiProvider = myAPiProvider;
  }

  @Override
  public AGCurrencyRepository get() {
    return newInstance(myAPiProvider.get());
  }

  public static AGCurrencyRepository_Factory create(Provider<AGCurrencyApi> myAPiProvider) {
    return new AGCurrencyRepository_Factory(myAPiProvider);
  }

  /**
   * A new AGCurrencyRepository is built on every call. The api is not checked for null here.
   */
  public static AGCurrencyRepository newInstance(AGCurrencyApi myAPi) {
    return new AGCurrencyRepository(myAPi);
  }
}
