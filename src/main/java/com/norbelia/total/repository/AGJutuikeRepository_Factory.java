/*
 * Builds an AGJutuikeRepository. Each get() fetches an AGJutuikeApi from the injected provider and
 * passes it to the constructor through newInstance.
 */
package com.norbelia.total.repository;

import com.norbelia.total.interfacee.net.AGJutuikeApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AGJutuikeRepository_Factory implements Factory<AGJutuikeRepository> {
  private final Provider<AGJutuikeApi> apiProvider;

  private AGJutuikeRepository_Factory(Provider<AGJutuikeApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AGJutuikeRepository get() {
    return newInstance(apiProvider.get());
  }

  public static AGJutuikeRepository_Factory create(Provider<AGJutuikeApi> apiProvider) {
    return new AGJutuikeRepository_Factory(apiProvider);
  }

  /**
   * Can be called directly with any AGJutuikeApi, bypassing the provider.
   */
  public static AGJutuikeRepository newInstance(AGJutuikeApi api) {
    return new AGJutuikeRepository(api);
  }
}
