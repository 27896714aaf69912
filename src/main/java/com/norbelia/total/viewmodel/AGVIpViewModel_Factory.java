/*
 * Produces AGVIpViewModel objects for Dagger, each built around an AGVipRepository fetched from
 * the held provider.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGVipRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AGVIpViewModel_Factory implements Factory<AGVIpViewModel> {
  private final Provider<AGVipRepository> mRepositoryProvider;

  private AGVIpViewModel_Factory(Provider<AGVipRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AGVIpViewModel get() {
    return newInstance(mRepositoryProvider.get());
  }

  // Returns a new factory on every call; the provider is only stored here and is first queried
  // when get() runs.
  public static AGVIpViewModel_Factory create(Provider<AGVipRepository> mRepositoryProvider) {
    return new AGVIpViewModel_Factory(mRepositoryProvider);
  }

  public static AGVIpViewModel newInstance(AGVipRepository mRepository) {
    return new AGVIpViewModel(mRepository);
  }
}
