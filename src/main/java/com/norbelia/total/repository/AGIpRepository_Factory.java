/*
 * Constructs AGIpRepository objects: get() draws an AGIpApi from its provider and passes it
 * straight to the repository constructor. No scope is declared, so each get() yields a new
 * repository.
 */
package com.norbelia.total.repository;

import com.norbelia.total.interfacee.net.AGIpApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AGIpRepository_Factory implements Factory<AGIpRepository> {
  private final Provider<AGIpApi> myAPiProvider;

  public AGIpRepository_Factory(Provider<AGIpApi> myAPiProvider) {
    this.myAPiProvider = myAPiProvider;
  }

  @Override
  public AGIpRepository get() {
    return newInstance(myAPiProvider.get());
  }

  public static AGIpRepository_Factory create(Provider<AGIpApi> myAPiProvider) {
    return new AGIpRepository_Factory(myAPiProvider);
  }

  // The object comes from a plain constructor call, so no null check is applied here.
  public static AGIpRepository newInstance(AGIpApi myAPi) {
    return new AGIpRepository(myAPi);
  }
}
