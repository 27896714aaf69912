/*
 * Builds an AGExpressRepository. get() obtains an AGExpressApi from the provider and hands it to
 * newInstance, which calls the constructor.
 */
package com.norbelia.total.repository;

import com.norbelia.total.interfacee.net.AGExpressApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AGExpressRepository_Factory implements Factory<AGExpressRepository> {
  private final Provider<AGExpressApi> myAPiProvider;

  private AGExpressRepository_Factory(Provider<AGExpressApi> myAPiProvider) {
    this.myAPiProvider = myAPiProvider;
  }

  @Override
  public AGExpressRepository get() {
    return newInstance(myAPiProvider.get());
  }

  /**
   * Only stores the provider. The api is first requested when get() is called.
   */
  public static AGExpressRepository_Factory create(Provider<AGExpressApi> myAPiProvider) {
    return new AGExpressRepository_Factory(myAPiProvider);
  }

  public static AGExpressRepository newInstance(AGExpressApi myAPi) {
    return new AGExpressRepository(myAPi);
  }
}
