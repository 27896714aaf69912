/*
 * Builds AGReceiptViewModel objects for Dagger; each get() takes an AGReceiptRepository from the
 * stored provider and hands it to newInstance(), which calls the constructor.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGReceiptRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AGReceiptViewModel_Factory implements Factory<AGReceiptViewModel> {
  private final Provider<AGReceiptRepository> mRepositoryProvider;

  private AGReceiptViewModel_Factory(Provider<AGReceiptRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AGReceiptViewModel get() {
    // Each call makes a new view model, and the repository is whatever the provider returns at
    // that moment.
    return newInstance(mRepositoryProvider.get());
  }

  public static AGReceiptViewModel_Factory create(
      Provider<AGReceiptRepository> mRepositoryProvider) {
    return new AGReceiptViewModel_Factory(mRepositoryProvider);
  }

  public static AGReceiptViewModel newInstance(AGReceiptRepository mRepository) {
    return new AGReceiptViewModel(mRepository);
  }
}
