/*
 * Builds an AGFileRepository. Each get() takes an AGFileApi from the injected provider and passes
 * it to newInstance.
 */
package com.norbelia.total.repository;

import com.norbelia.total.interfacee.net.AGFileApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AGFileRepository_Factory implements Factory<AGFileRepository> {
  private final Provider<AGFileApi> fileApiProvider;

  private AGFileRepository_Factory(Provider<AGFileApi> fileApiProvider) {
    this.fileApiProvider = fileApiProvider;
  }

  @Override
  public AGFileRepository get() {
    return newInstance(fileApiProvider.get());
  }

  public static AGFileRepository_Factory create(Provider<AGFileApi> fileApiProvider) {
    return new AGFileRepository_Factory(fileApiProvider);
  }

  /**
   * Calls the constructor directly and performs no null check on fileApi.
   */
  public static AGFileRepository newInstance(AGFileApi fileApi) {
    return new AGFileRepository(fileApi);
  }
}
