/*
 * Supplies an AGDebugApi by handing a Retrofit from a provider to
 * NetModule.INSTANCE.provideAGDebugApi. The metadata marks the binding Singleton, yet get keeps
 * nothing and calls the module every time. The static provideAGDebugApi lets a caller skip the
 * factory object and pass a Retrofit it already holds.
 */
package com.norbelia.total.net.di;

import com.norbelia.total.interfacee.net.AGDebugApi;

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
public final class NetModule_ProvideAGDebugApiFactory implements Factory<AGDebugApi> {
    private final Provider<Retrofit> retrofitProvider;

    public NetModule_ProvideAGDebugApiFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public AGDebugApi get() {
        return provideAGDebugApi(retrofitProvider.get());
    }

    public static NetModule_ProvideAGDebugApiFactory create(Provider<Retrofit> retrofitProvider) {
        return new NetModule_ProvideAGDebugApiFactory(retrofitProvider);
    }

    public static AGDebugApi provideAGDebugApi(Retrofit retrofit) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
        // caller never receives null from here.
        return Preconditions.checkNotNullFromProvides(NetModule.INSTANCE.provideAGDebugApi(retrofit));
    }
}
