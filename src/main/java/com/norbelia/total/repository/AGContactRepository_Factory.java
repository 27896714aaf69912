/*
 * Builds an AGContactRepository. get() fetches an AGContactApi from the provider given to create
 * and passes it to newInstance.
 */
package com.norbelia.total.repository;

import com.norbelia.total.interfacee.net.AGContactApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AGContactRepository_Factory implements Factory<AGContactRepository> {
  private final Provider<AGContactApi> myAPiProvider;

  private AGContactRepository_Factory(Provider<AGContactApi> myAPiProvider) {
    this.myAPiProvider = myAPiProvider;
  }

  @Override
  public AGContactRepository get() {
    return newInstance(myAPiProvider.get());
  }

  public static AGContactRepository_Factory create(Provider<AGContactApi> myAPiProvider) {
    return new AGContactRepository_Factory(myAPiProvider);
  }

  public static AGContactRepository newInstance(AGContactApi myAPi) {
    return new AGContactRepository(myAPi);
  }
}
