/*
 * Creates AGWeatherViewModel for Dagger, passing it an AGWeatherRepository taken from the held
 * provider on each get() call.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGWeatherRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings("all")
public final class AGWeatherViewModel_Factory implements Factory<AGWeatherViewModel> {
  private final Provider<AGWeatherRepository> mRepositoryProvider;

  private AGWeatherViewModel_Factory(Provider<AGWeatherRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AGWeatherViewModel get() {
    return newInstance(mRepositoryProvider.get());
  }

  public static AGWeatherViewModel_Factory create(
      Provider<AGWeatherRepository> mRepositoryProvider) {
    return new AGWeatherViewModel_Factory(mRepositoryProvider);
  }

  /**
   * Direct construction path, usable without a provider; get() funnels through it so both build
   * the view model identically.
   */
  public static AGWeatherViewModel newInstance(AGWeatherRepository mRepository) {
    return new AGWeatherViewModel(mRepository);
  }
}
