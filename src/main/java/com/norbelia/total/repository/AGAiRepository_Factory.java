/*
 * Builds an AGAiRepository from an AGAiApi. get() pulls the api from the injected provider and
 * passes it to the repository constructor through newInstance.
 */
package com.norbelia.total.repository;

import com.norbelia.total.interfacee.net.AGAiApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AGAiRepository_Factory implements Factory<AGAiRepository> {
  private final Provider<AGAiApi> apiProvider;

  private AGAiRepository_Factory(Provider<AGAiApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AGAiRepository get() {
    return newInstance(apiProvider.get());
  }

  public static AGAiRepository_Factory create(Provider<AGAiApi> apiProvider) {
    return new AGAiRepository_Factory(apiProvider);
  }

  /**
   * Calls the constructor directly, so tests or other code can build a repository with any AGAiApi
   * without a provider.
   */
  public static AGAiRepository newInstance(AGAiApi api) {
    return new AGAiRepository(api);
  }
}
