/*
 * Builds an AGReceiptRepository. Each get() takes an AGReceiptApi from the injected provider and
 * passes it to the repository constructor.
 */
package com.norbelia.total.repository;

import com.norbelia.total.interfacee.net.AGReceiptApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AGReceiptRepository_Factory implements Factory<AGReceiptRepository> {
  private final Provider<AGReceiptApi> myAPiProvider;

  private AGReceiptRepository_Factory(Provider<AGReceiptApi> myAPiProvider) {
    this.myAPiProvider = myAPiProvider;
  }

  @Override
  public AGReceiptRepository get() {
    // A new repository is made on every get(), with the api fetched again from the provider.
    return newInstance(myAPiProvider.get());
  }

  public static AGReceiptRepository_Factory create(Provider<AGReceiptApi> myAPiProvider) {
    return new AGReceiptRepository_Factory(myAPiProvider);
  }

  public static AGReceiptRepository newInstance(AGReceiptApi myAPi) {
    return new AGReceiptRepository(myAPi);
  }
}
