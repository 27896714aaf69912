/*
 * Builds AGInviteViewModel objects for Dagger: create() wraps a repository provider, and each
 * get() pulls a repository from it and passes it through newInstance() to the constructor.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGInviteRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AGInviteViewModel_Factory implements Factory<AGInviteViewModel> {
  private final Provider<AGInviteRepository> inviteRepositoryProvider;

  private AGInviteViewModel_Factory(Provider<AGInviteRepository> inviteRepositoryProvider) {
    this.inviteRepositoryProvider = inviteRepositoryProvider;
  }

  @Override
  public AGInviteViewModel get() {
    // Each call makes a new view model, and whether the repository is shared depends on what the
    // supplied provider returns.
    return newInstance(inviteRepositoryProvider.get());
  }

  public static AGInviteViewModel_Factory create(
      Provider<AGInviteRepository> inviteRepositoryProvider) {
    return new AGInviteViewModel_Factory(inviteRepositoryProvider);
  }

  /**
   * Builds with a repository the caller gives, without going through the provider.
   */
  public static AGInviteViewModel newInstance(AGInviteRepository inviteRepository) {
    return new AGInviteViewModel(inviteRepository);
  }
}
