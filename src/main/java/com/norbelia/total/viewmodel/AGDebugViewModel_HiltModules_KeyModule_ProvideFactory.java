/*
 * Supplies the Boolean entry that the KeySet qualifier ties to AGDebugViewModel, taking the value
 * from AGDebugViewModel_HiltModules.KeyModule.provide. The factory holds no state, so create
 * always returns one shared instance.
 */
package com.norbelia.total.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class AGDebugViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static AGDebugViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        // The value goes through the generic null check as a boxed Boolean, then is unboxed for
        // the primitive return.
        return Preconditions.checkNotNullFromProvides(AGDebugViewModel_HiltModules.KeyModule.provide());
    }

    // The JVM initializes this holder class once, on the first create call, so the shared instance
    // is built at most once.
    private static final class InstanceHolder {
        private static final AGDebugViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AGDebugViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
