/*
 * Creates an AGRepository by passing an AGApi from the injected provider into the constructor
 * through newInstance on each get().
 */
package com.norbelia.total.repository;

import com.norbelia.total.interfacee.net.AGApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AGRepository_Factory implements Factory<AGRepository> {
  private final Provider<AGApi> myAPiProvider;

  private AGRepository_Factory(Provider<AGApi> myAPiProvider) {
    this.myAPiProvider = myAPiProvider;
  }

  @Override
  public AGRepository get() {
    return newInstance(myAPiProvider.get());
  }

  public static AGRepository_Factory create(Provider<AGApi> myAPiProvider) {
    return new AGRepository_Factory(myAPiProvider);
  }

  /**
   * Calls the constructor directly. It can be used without a provider and does not null-check the
   * api.
   */
  public static AGRepository newInstance(AGApi myAPi) {
    return new AGRepository(myAPi);
  }
}
