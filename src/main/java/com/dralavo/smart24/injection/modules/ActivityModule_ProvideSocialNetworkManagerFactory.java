/*
 * Builds the SocialNetworkManager binding from two inputs, the ActivityModule and a provider of
 * the activity. On get, provideInstance first asks the activity provider for an activity, then the
 * proxy passes it to provideSocialNetworkManager and checks the result for null. The class keeps
 * no instance between calls, so each get runs the builder again.
 */
package com.dralavo.smart24.injection.modules;

import android.support.v7.app.AppCompatActivity;

import com.dralavo.smart24.manager.SocialNetworkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideSocialNetworkManagerFactory implements Factory<SocialNetworkManager> {
    private final ActivityModule module;
    /**
     * Held as a provider rather than an activity, so the activity is fetched only when a manager
     * is requested.
     */
    private final Provider<AppCompatActivity> activityProvider;

    public ActivityModule_ProvideSocialNetworkManagerFactory(ActivityModule module, Provider<AppCompatActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public SocialNetworkManager get() {
        return provideInstance(module, activityProvider);
    }

    public static SocialNetworkManager provideInstance(ActivityModule module, Provider<AppCompatActivity> activityProvider) {
        // The provider is queried on every call, before the module method runs.
        return proxyProvideSocialNetworkManager(module, activityProvider.get());
    }

    public static ActivityModule_ProvideSocialNetworkManagerFactory create(ActivityModule module, Provider<AppCompatActivity> activityProvider) {
        return new ActivityModule_ProvideSocialNetworkManagerFactory(module, activityProvider);
    }

    public static SocialNetworkManager proxyProvideSocialNetworkManager(ActivityModule instance, AppCompatActivity activity) {
        return Preconditions.checkNotNull(instance.provideSocialNetworkManager(activity), "Cannot return null from a non-@Nullable @Provides method");
    }

}
