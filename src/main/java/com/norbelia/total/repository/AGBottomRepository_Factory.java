/*
 * Creates an AGBottomRepository. Each get() takes an AGBottomApi from the injected provider and
 * passes it through newInstance to the constructor.
 */
package com.norbelia.total.repository;

import com.norbelia.total.interfacee.net.AGBottomApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AGBottomRepository_Factory implements Factory<AGBottomRepository> {
  private final Provider<AGBottomApi> myAPiProvider;

  private AGBottomRepository_Factory(Provider<AGBottomApi> myAPiProvider) {
    this.myAPiProvider = myAPiProvider;
  }

  @Override
  public AGBottomRepository get() {
    // Each call constructs a new AGContactRepository. Any sharing must come from a scope outside
    // this factory.
    return newInstance(myAPiProvider.get());
  }

  public static AGBottomRepository_Factory create(Provider<AGBottomApi> myAPiProvider) {
    return new AGBottomRepository_Factory(myAPiProvider);
  }

  /**
   * Unlike the module factories, no null check is applied here. Whatever api is passed goes
   * straight to the constructor.
   */
  public static AGBottomRepository newInstance(AGBottomApi myAPi) {
    return new AGBottomRepository(myAPi);
  }
}
