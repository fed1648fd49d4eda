/*
 * Produces ApiManager from NetworkModule and a provider of OkHttpClient. Each get asks the client
 * provider for a client, hands it to provideApiManager via the proxy and rejects a null result.
 * This class stores no client itself, so whether calls share one client depends on the provider
 * passed to create.
 */
package com.dralavo.smart24.injection.modules;

import com.dralavo.smart24.net.ApiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideApiManagerFactory implements Factory<ApiManager> {
    private final NetworkModule module;
    /**
     * Kept as a provider so a client is obtained only when an ApiManager is requested.
     */
    private final Provider<OkHttpClient> httpClientProvider;

    public NetworkModule_ProvideApiManagerFactory(NetworkModule module, Provider<OkHttpClient> httpClientProvider) {
        this.module = module;
        this.httpClientProvider = httpClientProvider;
    }

    @Override
    public ApiManager get() {
        return provideInstance(module, httpClientProvider);
    }

    public static ApiManager provideInstance(NetworkModule module, Provider<OkHttpClient> httpClientProvider) {
        return proxyProvideApiManager(module, httpClientProvider.get());
    }

    public static NetworkModule_ProvideApiManagerFactory create(NetworkModule module, Provider<OkHttpClient> httpClientProvider) {
        return new NetworkModule_ProvideApiManagerFactory(module, httpClientProvider);
    }

    public static ApiManager proxyProvideApiManager(NetworkModule instance, OkHttpClient httpClient) {
        // A null ApiManager from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideApiManager(httpClient), "Cannot return null from a non-@Nullable @Provides method");
    }

}
