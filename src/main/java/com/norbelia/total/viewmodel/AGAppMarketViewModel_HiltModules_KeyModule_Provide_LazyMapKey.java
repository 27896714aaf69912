/*
 * Class name of AGAppMarketViewModel as text, keying KeyModule.provide in the ViewModel map.
 */
package com.norbelia.total.viewmodel;

public final class AGAppMarketViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.norbelia.total.viewmodel.AGAppMarketViewModel";
}
