/*
 * Produces OkHttpClient from NetworkModule and a provider of PrefManager. get fetches a
 * PrefManager, then the proxy passes it to provideOkHttpClient and checks the result for null.
 * Nothing is cached here, so each get builds the client again.
 */
package com.dralavo.smart24.injection.modules;

import com.dralavo.smart24.manager.PrefManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;
    /**
     * Fetched lazily; with the unscoped PrefManager bindings in ActivityModule and
     * ApplicationModule, each fetch can return a new PrefManager.
     */
    private final Provider<PrefManager> prefManagerProvider;

    public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module, Provider<PrefManager> prefManagerProvider) {
        this.module = module;
        this.prefManagerProvider = prefManagerProvider;
    }

    @Override
    public OkHttpClient get() {
        return provideInstance(module, prefManagerProvider);
    }

    public static OkHttpClient provideInstance(NetworkModule module, Provider<PrefManager> prefManagerProvider) {
        // The PrefManager is obtained before the module runs, so a failure in that provider stops
        // the client from being built.
        return proxyProvideOkHttpClient(module, prefManagerProvider.get());
    }

    public static NetworkModule_ProvideOkHttpClientFactory create(NetworkModule module, Provider<PrefManager> prefManagerProvider) {
        return new NetworkModule_ProvideOkHttpClientFactory(module, prefManagerProvider);
    }

    public static OkHttpClient proxyProvideOkHttpClient(NetworkModule instance, PrefManager prefManager) {
        // A null client from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideOkHttpClient(prefManager), "Cannot return null from a non-@Nullable @Provides method");
    }

}
