/*
 * Implements ServiceComponent, whose only job is to fill an UpdaterService with a Bus and an
 * ApiManager. The Bus comes from the ApplicationComponent given to the Builder, so the service
 * shares the application-wide instance. The ApiManager is built here on each injection from the
 * NetworkModule, which defaults to a new one, and from an OkHttpClient that uses a new PrefManager
 * rather than one from the application graph.
 */
package com.dralavo.smart24.injection.components;

import com.dralavo.smart24.injection.modules.DataModule;
import com.dralavo.smart24.injection.modules.NetworkModule;
import com.dralavo.smart24.injection.modules.NetworkModule_ProvideApiManagerFactory;
import com.dralavo.smart24.injection.modules.NetworkModule_ProvideOkHttpClientFactory;
import com.dralavo.smart24.manager.PrefManager;
import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.service.UpdaterService;
import com.dralavo.smart24.service.UpdaterService_MembersInjector;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class DaggerServiceComponent implements ServiceComponent {
    private NetworkModule networkModule;

    private ApplicationComponent applicationComponent;

    private DaggerServiceComponent(Builder builder) {
        this.applicationComponent = builder.applicationComponent;
        this.networkModule = builder.networkModule;
    }

    public static Builder builder() {

        return new Builder();
    }

    private OkHttpClient getOkHttpClient() {
        // A new PrefManager is constructed for every client, with no module involved.
        return NetworkModule_ProvideOkHttpClientFactory.proxyProvideOkHttpClient(networkModule, new PrefManager());
    }

    private ApiManager getApiManager() {
        return NetworkModule_ProvideApiManagerFactory.proxyProvideApiManager(networkModule, getOkHttpClient());
    }

    @Override
    public void inject(UpdaterService updaterService) {
        injectUpdaterService(updaterService);
    }

    private UpdaterService injectUpdaterService(UpdaterService instance) {
        // The Bus comes from the parent component; if bus() returns null, checkNotNull throws
        // NullPointerException with the quoted message.
        UpdaterService_MembersInjector.injectMBus(instance, Preconditions.checkNotNull(
                applicationComponent.bus(), "Cannot return null from a non-@Nullable component method"));
        // A new ApiManager, with its own new OkHttpClient, is built for each UpdaterService
        // injected.
        UpdaterService_MembersInjector.injectMApiManager(instance, getApiManager());
        return instance;
    }

    public static final class Builder {
        private NetworkModule networkModule;

        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        @Deprecated
        public Builder dataModule(DataModule dataModule) {
            // The module is only checked for null and then dropped; the component never uses it.
            Preconditions.checkNotNull(dataModule);
            return this;
        }

        public Builder networkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public ServiceComponent build() {
            // networkModule gets its default first, so even a build() that then fails on a missing
            // applicationComponent leaves a NetworkModule in the builder.
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            // Unlike networkModule, the parent component has no default and must be set through
            // applicationComponent(...).
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName()
                        + " must be set");
            }
            return new DaggerServiceComponent(this);
        }
    }
}
