/*
 * Supplies an AGLiveIndex by passing a Retrofit obtained from a provider to
 * NetModule.INSTANCE.providePyApi. The metadata marks the binding Singleton, yet get itself stores
 * nothing and invokes the module on each call. create and the static providePyApi give two entry
 * points to the same path.
 */
package com.norbelia.total.net.di;

import com.norbelia.total.interfacee.net.AGLiveIndex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class NetModule_ProvidePyApiFactory implements Factory<AGLiveIndex> {
    private final Provider<Retrofit> retrofitProvider;

    public NetModule_ProvidePyApiFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public AGLiveIndex get() {
        // The Retrofit is fetched when get runs, not at construction, so building this factory
        // does not build a Retrofit.
        return providePyApi(retrofitProvider.get());
    }

    public static NetModule_ProvidePyApiFactory create(Provider<Retrofit> retrofitProvider) {
        return new NetModule_ProvidePyApiFactory(retrofitProvider);
    }

    public static AGLiveIndex providePyApi(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(NetModule.INSTANCE.providePyApi(retrofit));
    }
}
