/*
 * Builds an AGDebugRepository by calling its constructor with an AGDebugApi from a provider. The
 * scope metadata is empty and get always goes through newInstance, so every call yields a separate
 * repository. newInstance can also be called directly with an AGDebugApi already in hand.
 */
package com.norbelia.total.repository;

import com.norbelia.total.interfacee.net.AGDebugApi;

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
        "KotlinInternalInJava"
})
public final class AGDebugRepository_Factory implements Factory<AGDebugRepository> {
    // Read only inside get, so the API is fetched anew for each repository built.
    private final Provider<AGDebugApi> myAPiProvider;

    public AGDebugRepository_Factory(Provider<AGDebugApi> myAPiProvider) {
        this.myAPiProvider = myAPiProvider;
    }

    @Override
    public AGDebugRepository get() {
        return newInstance(myAPiProvider.get());
    }

    public static AGDebugRepository_Factory create(Provider<AGDebugApi> myAPiProvider) {
        return new AGDebugRepository_Factory(myAPiProvider);
    }

    public static AGDebugRepository newInstance(AGDebugApi myAPi) {
        return new AGDebugRepository(myAPi);
    }
}
