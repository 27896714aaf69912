/*
 * Creates an AGInviteRepository. get() takes an AGInviteApi from the injected provider and passes
 * it to newInstance, which calls the constructor.
 */
package com.norbelia.total.repository;

import com.norbelia.total.interfacee.net.AGInviteApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AGInviteRepository_Factory implements Factory<AGInviteRepository> {
  private final Provider<AGInviteApi> inviteApiProvider;

  private AGInviteRepository_Factory(Provider<AGInviteApi> inviteApiProvider) {
    this.inviteApiProvider = inviteApiProvider;
  }

  @Override
  public AGInviteRepository get() {
    return newInstance(inviteApiProvider.get());
  }

  public static AGInviteRepository_Factory create(Provider<AGInviteApi> inviteApiProvider) {
    return new AGInviteRepository_Factory(inviteApiProvider);
  }

  /**
   * Builds a new repository on every call. The inviteApi is passed on without a null check.
   */
  public static AGInviteRepository newInstance(AGInviteApi inviteApi) {
    return new AGInviteRepository(inviteApi);
  }
}
