/*
 * Creates an AGDebugViewModel from an AGDebugRepository supplied by a provider. With no scope
 * recorded, each get runs newInstance and yields a new view model. create only stores the
 * provider, and no repository is requested until get runs.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGDebugRepository;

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
public final class AGDebugViewModel_Factory implements Factory<AGDebugViewModel> {
    private final Provider<AGDebugRepository> mRepositoryProvider;

    public AGDebugViewModel_Factory(Provider<AGDebugRepository> mRepositoryProvider) {
        this.mRepositoryProvider = mRepositoryProvider;
    }

    @Override
    public AGDebugViewModel get() {
        return newInstance(mRepositoryProvider.get());
    }

    public static AGDebugViewModel_Factory create(Provider<AGDebugRepository> mRepositoryProvider) {
        return new AGDebugViewModel_Factory(mRepositoryProvider);
    }

    // A direct constructor call, usable when a repository is already available without going
    // through a provider.
    public static AGDebugViewModel newInstance(AGDebugRepository mRepository) {
        return new AGDebugViewModel(mRepository);
    }
}
