/*
 * Builds AGWithdrawHistoryViewModel for Dagger from an AGIntegralRepository and an
 * AGWithdrawRepository, each obtained from a separate provider at get() time, so one factory can
 * create many view models.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGIntegralRepository;
import com.norbelia.total.repository.AGWithdrawRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AGWithdrawHistoryViewModel_Factory implements Factory<AGWithdrawHistoryViewModel> {
  // Source of the integral repository, passed first to the view model.
  private final Provider<AGIntegralRepository> mAGIntegralRepositoryProvider;

  // Source of the withdraw repository, passed second.
  private final Provider<AGWithdrawRepository> mAGWithdrawRepositoryProvider;

  private AGWithdrawHistoryViewModel_Factory(
      Provider<AGIntegralRepository> mAGIntegralRepositoryProvider,
      Provider<AGWithdrawRepository> mAGWithdrawRepositoryProvider) {
    this.mAGIntegralRepositoryProvider = mAGIntegralRepositoryProvider;
    this.mAGWithdrawRepositoryProvider = mAGWithdrawRepositoryProvider;
  }

  @Override
  public AGWithdrawHistoryViewModel get() {
    // Both providers are called on every get(), integral before withdraw; whether repositories are
    // shared between view models depends on those providers' scopes.
    return newInstance(mAGIntegralRepositoryProvider.get(), mAGWithdrawRepositoryProvider.get());
  }

  public static AGWithdrawHistoryViewModel_Factory create(
      Provider<AGIntegralRepository> mAGIntegralRepositoryProvider,
      Provider<AGWithdrawRepository> mAGWithdrawRepositoryProvider) {
    return new AGWithdrawHistoryViewModel_Factory(mAGIntegralRepositoryProvider, mAGWithdrawRepositoryProvider);
  }

  // Argument order matches the view model constructor: integral, then withdraw.
  public static AGWithdrawHistoryViewModel newInstance(AGIntegralRepository mAGIntegralRepository,
      AGWithdrawRepository mAGWithdrawRepository) {
    return new AGWithdrawHistoryViewModel(mAGIntegralRepository, mAGWithdrawRepository);
  }
}
