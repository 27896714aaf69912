/*
 * Constructs AGVipTipsPopupWindowViewModel from an AGIntegralRepository and an AGVipRepository,
 * each pulled from its own Dagger provider when get() is called.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGIntegralRepository;
import com.norbelia.total.repository.AGVipRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AGVipTipsPopupWindowViewModel_Factory implements Factory<AGVipTipsPopupWindowViewModel> {
  // Feeds the integral repository, the first constructor argument.
  private final Provider<AGIntegralRepository> mRepositoryProvider;

  // Feeds the VIP repository, the second constructor argument.
  private final Provider<AGVipRepository> mVipRepositoryProvider;

  private AGVipTipsPopupWindowViewModel_Factory(
      Provider<AGIntegralRepository> mRepositoryProvider,
      Provider<AGVipRepository> mVipRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
    this.mVipRepositoryProvider = mVipRepositoryProvider;
  }

  @Override
  public AGVipTipsPopupWindowViewModel get() {
    // Providers are queried in argument order, integral then VIP, and both are fetched before the
    // view model is created.
    return newInstance(mRepositoryProvider.get(), mVipRepositoryProvider.get());
  }

  public static AGVipTipsPopupWindowViewModel_Factory create(
      Provider<AGIntegralRepository> mRepositoryProvider,
      Provider<AGVipRepository> mVipRepositoryProvider) {
    return new AGVipTipsPopupWindowViewModel_Factory(mRepositoryProvider, mVipRepositoryProvider);
  }

  // Parameter order mirrors the view model constructor, so callers pass the integral repository
  // first.
  public static AGVipTipsPopupWindowViewModel newInstance(AGIntegralRepository mRepository,
      AGVipRepository mVipRepository) {
    return new AGVipTipsPopupWindowViewModel(mRepository, mVipRepository);
  }
}
