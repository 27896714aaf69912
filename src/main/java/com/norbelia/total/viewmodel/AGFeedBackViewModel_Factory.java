/*
 * Builds AGFeedBackViewModel instances around an AGFeedBackRepository. get() draws a repository
 * from the stored provider on every call and hands it to newInstance. A caller that already holds
 * a repository can call newInstance directly and bypass the provider.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGFeedBackRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AGFeedBackViewModel_Factory implements Factory<AGFeedBackViewModel> {
  private final Provider<AGFeedBackRepository> repositoryProvider;

  public AGFeedBackViewModel_Factory(Provider<AGFeedBackRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AGFeedBackViewModel get() {
    // Nothing is cached here: every call builds a new view model. Two view models share a
    // repository only if the provider returns the same one.
    return newInstance(repositoryProvider.get());
  }

  public static AGFeedBackViewModel_Factory create(
      Provider<AGFeedBackRepository> repositoryProvider) {
    return new AGFeedBackViewModel_Factory(repositoryProvider);
  }

  public static AGFeedBackViewModel newInstance(AGFeedBackRepository repository) {
    return new AGFeedBackViewModel(repository);
  }
}
