/*
 * Builds AGGoodsViewModel instances around an AGGoodsRepository. get() takes a repository from
 * mRepositoryProvider on every call and passes it to newInstance. newInstance can also be called
 * directly by code that already has a repository, skipping the provider.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGGoodsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AGGoodsViewModel_Factory implements Factory<AGGoodsViewModel> {
  private final Provider<AGGoodsRepository> mRepositoryProvider;

  public AGGoodsViewModel_Factory(Provider<AGGoodsRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AGGoodsViewModel get() {
    // No instance is kept: each call builds a new view model. The repository is shared only if the
    // provider returns the same object each time.
    return newInstance(mRepositoryProvider.get());
  }

  public static AGGoodsViewModel_Factory create(
      Provider<AGGoodsRepository> mRepositoryProvider) {
    return new AGGoodsViewModel_Factory(mRepositoryProvider);
  }

  public static AGGoodsViewModel newInstance(AGGoodsRepository mRepository) {
    return new AGGoodsViewModel(mRepository);
  }
}
