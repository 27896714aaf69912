/*
 * Creates an AGGoodsRepository. get() asks the provider for an AGGoodsApi and passes it through
 * newInstance to the repository constructor.
 */
package com.norbelia.total.repository;

import com.norbelia.total.interfacee.net.AGGoodsApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AGGoodsRepository_Factory implements Factory<AGGoodsRepository> {
  private final Provider<AGGoodsApi> myAPiProvider;

  private AGGoodsRepository_Factory(Provider<AGGoodsApi> myAPiProvider) {
    this.myAPiProvider = myAPiProvider;
  }

  @Override
  public AGGoodsRepository get() {
    // The api is requested on every get(), and a fresh repository is built each time.
    return newInstance(myAPiProvider.get());
  }

  public static AGGoodsRepository_Factory create(Provider<AGGoodsApi> myAPiProvider) {
    return new AGGoodsRepository_Factory(myAPiProvider);
  }

  public static AGGoodsRepository newInstance(AGGoodsApi myAPi) {
    return new AGGoodsRepository(myAPi);
  }
}
