/*
 * Holds, as a string, the class name used as BindsModule's map key.
 */
package com.norbelia.text.viewmodel;

public final class SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.norbelia.text.viewmodel.SettingsViewModel";
}
