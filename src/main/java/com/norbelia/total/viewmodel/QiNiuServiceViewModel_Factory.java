/*
 * Creates QiNiuServiceViewModel instances for Dagger from two injected providers, one for
 * AGFeedBackRepository and one for the Application; the view model is unscoped.
 */
package com.norbelia.total.viewmodel;

import android.app.Application;

import com.norbelia.total.repository.AGFeedBackRepository;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class QiNiuServiceViewModel_Factory implements Factory<QiNiuServiceViewModel> {
  private final Provider<AGFeedBackRepository> mRepositoryProvider;

  // Supplies the Application passed to the view model as its context argument.
  private final Provider<Application> contextProvider;

  public QiNiuServiceViewModel_Factory(Provider<AGFeedBackRepository> mRepositoryProvider,
      Provider<Application> contextProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public QiNiuServiceViewModel get() {
    // Both providers are queried on every call, repository first and then application, and a new
    // view model is built each time.
    return newInstance(mRepositoryProvider.get(), contextProvider.get());
  }

  public static QiNiuServiceViewModel_Factory create(
      Provider<AGFeedBackRepository> mRepositoryProvider, Provider<Application> contextProvider) {
    return new QiNiuServiceViewModel_Factory(mRepositoryProvider, contextProvider);
  }

  public static QiNiuServiceViewModel newInstance(AGFeedBackRepository mRepository,
      Application context) {
    // The argument order follows the view model constructor: repository, then application.
    return new QiNiuServiceViewModel(mRepository, context);
  }
}
