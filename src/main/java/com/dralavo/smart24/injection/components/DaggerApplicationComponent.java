/*
 * Implements ApplicationComponent on top of an ApplicationModule and a NetworkModule. The Builder
 * requires the ApplicationModule and creates a default NetworkModule when none is given. The Bus
 * is cached, so bus() and every ChatUpdateService injection share one instance for the life of the
 * component. Context, OkHttpClient, PrefManager and ApiManager are requested from their modules
 * again on each use, and nothing here holds on to them.
 */
package com.dralavo.smart24.injection.components;

import android.content.Context;

import com.dralavo.smart24.SmartApplication;
import com.dralavo.smart24.injection.modules.ApplicationModule;
import com.dralavo.smart24.injection.modules.ApplicationModule_ProvideApplicationContextFactory;
import com.dralavo.smart24.injection.modules.ApplicationModule_ProvideBusFactory;
import com.dralavo.smart24.injection.modules.ApplicationModule_ProvidePrefManagerFactory;
import com.dralavo.smart24.injection.modules.DataModule;
import com.dralavo.smart24.injection.modules.NetworkModule;
import com.dralavo.smart24.injection.modules.NetworkModule_ProvideApiManagerFactory;
import com.dralavo.smart24.injection.modules.NetworkModule_ProvideOkHttpClientFactory;
import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.service.ChatUpdateService;
import com.dralavo.smart24.service.ChatUpdateService_MembersInjector;
import com.squareup.otto.Bus;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * Cached Bus provider; it is set in initialize and never replaced.
     */
    private Provider<Bus> provideBusProvider;

    private NetworkModule networkModule;

    private ApplicationModule applicationModule;

    /**
     * build() has already checked applicationModule and filled networkModule, so neither copied
     * field is null.
     */
    private DaggerApplicationComponent(Builder builder) {
        this.applicationModule = builder.applicationModule;
        this.networkModule = builder.networkModule;
        initialize(builder);
    }

    public static Builder builder() {

        return new Builder();
    }

    /**
     * Calls the module provide methods straight through on every call, so each caller gets an
     * OkHttpClient made with a PrefManager requested fresh from applicationModule.
     */
    private OkHttpClient getOkHttpClient() {
        return NetworkModule_ProvideOkHttpClientFactory.proxyProvideOkHttpClient(networkModule,
                ApplicationModule_ProvidePrefManagerFactory.proxyProvidePrefManager(applicationModule));
    }

    /**
     * Each call requests a new OkHttpClient first and builds the ApiManager from it, so two
     * injections never share a client through this component.
     */
    private ApiManager getApiManager() {
        return NetworkModule_ProvideApiManagerFactory.proxyProvideApiManager(networkModule, getOkHttpClient());
    }

    private void initialize(final Builder builder) {
        // DoubleCheck makes the first get() create the Bus through the module and every later
        // get() return that same object, using locking that is safe across threads.
        this.provideBusProvider = DoubleCheck.provider(ApplicationModule_ProvideBusFactory.create(
                builder.applicationModule));
    }

    @Override
    public Context context() {
        // Not cached: each call asks applicationModule again.
        return ApplicationModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(applicationModule);
    }

    @Override
    public Bus bus() {
        return provideBusProvider.get();
    }

    @Override
    public void inject(ChatUpdateService updaterService) {
        injectChatUpdateService(updaterService);
    }

    private ChatUpdateService injectChatUpdateService(
            ChatUpdateService instance) {
        // The shared Bus goes in first, then an ApiManager built for this one injection, so two
        // ChatUpdateService objects share a Bus but not an ApiManager.
        ChatUpdateService_MembersInjector.injectMBus(instance, provideBusProvider.get());
        ChatUpdateService_MembersInjector.injectMApiManager(instance, getApiManager());
        return instance;
    }

    @Override
    public SmartApplication inject(SmartApplication application) {
        // No members are injected into SmartApplication; the same instance is returned unchanged.
        return application;
    }

    public static final class Builder {
        private NetworkModule networkModule;

        private ApplicationModule applicationModule;

        private Builder() {
        }

        public Builder networkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        /**
         * The module is only checked for null and then dropped, so nothing from DataModule reaches
         * this component; passing null throws NullPointerException.
         */
        @Deprecated
        public Builder dataModule(DataModule dataModule) {
            Preconditions.checkNotNull(dataModule);
            return this;
        }

        public Builder applicationModule(ApplicationModule applicationModule) {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        public ApplicationComponent build() {
            // applicationModule has no default, so build() fails with IllegalStateException naming
            // the module class if applicationModule(...) was not called.
            if (applicationModule == null) {
                throw new IllegalStateException(ApplicationModule.class.getCanonicalName()
                        + " must be set");
            }
            // A missing NetworkModule is replaced by one from its no-argument constructor.
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            return new DaggerApplicationComponent(this);
        }
    }
}
