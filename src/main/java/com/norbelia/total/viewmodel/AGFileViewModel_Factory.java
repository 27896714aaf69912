/*
 * Builds AGFileViewModel instances from two providers: one for AGFileRepository and one for
 * AGDomainApi. get() pulls a fresh value from each provider on every call. The static newInstance
 * takes both dependencies directly, so callers that already hold them can skip the providers.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.interfacee.net.AGDomainApi;
import com.norbelia.total.repository.AGFileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AGFileViewModel_Factory implements Factory<AGFileViewModel> {
  private final Provider<AGFileRepository> repositoryProvider;

  /**
   * Supplies the second constructor argument. Despite the field's name, it is typed as
   * AGDomainApi, not as a repository.
   */
  private final Provider<AGDomainApi> repositoryDomainProvider;

  public AGFileViewModel_Factory(Provider<AGFileRepository> repositoryProvider,
      Provider<AGDomainApi> repositoryDomainProvider) {
    this.repositoryProvider = repositoryProvider;
    this.repositoryDomainProvider = repositoryDomainProvider;
  }

  @Override
  public AGFileViewModel get() {
    // Java evaluates arguments left to right, so repositoryProvider is always queried before
    // repositoryDomainProvider. The values are passed by position into the AGFileViewModel
    // constructor.
    return newInstance(repositoryProvider.get(), repositoryDomainProvider.get());
  }

  public static AGFileViewModel_Factory create(Provider<AGFileRepository> repositoryProvider,
      Provider<AGDomainApi> repositoryDomainProvider) {
    return new AGFileViewModel_Factory(repositoryProvider, repositoryDomainProvider);
  }

  /**
   * The parameter order must match the AGFileViewModel constructor: file repository first, domain
   * API second.
   */
  public static AGFileViewModel newInstance(AGFileRepository repository,
      AGDomainApi repositoryDomain) {
    return new AGFileViewModel(repository, repositoryDomain);
  }
}
