/*
 * Creates AGPermissionViewModel, whose constructor takes no arguments. With no providers to store,
 * the factory is a single shared instance reached through create(). Each get() call still builds a
 * new view model.
 */
package com.norbelia.total.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AGPermissionViewModel_Factory implements Factory<AGPermissionViewModel> {
  @Override
  public AGPermissionViewModel get() {
    return newInstance();
  }

  public static AGPermissionViewModel_Factory create() {
    // Returns the one lazily built instance, created the first time InstanceHolder is loaded.
    return InstanceHolder.INSTANCE;
  }

  public static AGPermissionViewModel newInstance() {
    return new AGPermissionViewModel();
  }

  private static final class InstanceHolder {
    private static final AGPermissionViewModel_Factory INSTANCE = new AGPermissionViewModel_Factory();
  }
}
