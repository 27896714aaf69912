/*
 * Creates an AGFeedBackRepository by fetching an AGFeedBackApi from the injected provider on each
 * get() and passing it to the constructor.
 */
package com.norbelia.total.repository;

import com.norbelia.total.interfacee.net.AGFeedBackApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AGFeedBackRepository_Factory implements Factory<AGFeedBackRepository> {
  private final Provider<AGFeedBackApi> myAPiProvider;

  private AGFeedBackRepository_Factory(Provider<AGFeedBackApi> myAPiProvider) {
    this.myAPiProvider = myAPiProvider;
  }

  @Override
  public AGFeedBackRepository get() {
    return newInstance(myAPiProvider.get());
  }

  public static AGFeedBackRepository_Factory create(Provider<AGFeedBackApi> myAPiProvider) {
    return new AGFeedBackRepository_Factory(myAPiProvider);
  }

  /**
   * Constructs a new repository on every call. It can also be used directly with an api instance.
   */
  public static AGFeedBackRepository newInstance(AGFeedBackApi myAPi) {
    return new AGFeedBackRepository(myAPi);
  }
}
