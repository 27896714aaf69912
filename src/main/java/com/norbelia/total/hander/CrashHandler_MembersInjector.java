/*
 * Sets the agApi field of a CrashHandler that already exists, using an AGLogApi taken from a
 * Provider. create wraps the provider, and injectMembers asks it for one value per call and passes
 * that value to the static injectAgApi. injectAgApi assigns the field directly, so that field
 * cannot be private.
 */
package com.norbelia.total.hander;

import com.norbelia.total.interfacee.net.AGLogApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class CrashHandler_MembersInjector implements MembersInjector<CrashHandler> {
    // Queried again on every injectMembers call and never cached here, so sharing of one AGLogApi
    // depends on the provider.
    private final Provider<AGLogApi> agApiProvider;

    public CrashHandler_MembersInjector(Provider<AGLogApi> agApiProvider) {
        this.agApiProvider = agApiProvider;
    }

    public static MembersInjector<CrashHandler> create(Provider<AGLogApi> agApiProvider) {
        return new CrashHandler_MembersInjector(agApiProvider);
    }

    @Override
    public void injectMembers(CrashHandler instance) {
        injectAgApi(instance, agApiProvider.get());
    }

    @InjectedFieldSignature("com.norbelia.total.hander.CrashHandler.agApi")
    public static void injectAgApi(CrashHandler instance, AGLogApi agApi) {
        instance.agApi = agApi;
    }
}
