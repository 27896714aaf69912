/*
 * Creates an AGMarketRepository from a MarketApi. get() pulls the api from the injected provider
 * and passes it to newInstance.
 */
package com.norbelia.total.repository;

import com.norbelia.total.interfacee.net.MarketApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AGMarketRepository_Factory implements Factory<AGMarketRepository> {
  private final Provider<MarketApi> myAPiProvider;

  private AGMarketRepository_Factory(Provider<MarketApi> myAPiProvider) {
    this.myAPiProvider = myAPiProvider;
  }

  @Override
  public AGMarketRepository get() {
    return newInstance(myAPiProvider.get());
  }

  public static AGMarketRepository_Factory create(Provider<MarketApi> myAPiProvider) {
    return new AGMarketRepository_Factory(myAPiProvider);
  }

  /**
   * Constructs a fresh repository each call. No null check is made on the api.
   */
  public static AGMarketRepository newInstance(MarketApi myAPi) {
    return new AGMarketRepository(myAPi);
  }
}
