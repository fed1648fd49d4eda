/*
 * Exposes ActivityModule's device policy service lookup as a Factory. On every get it calls the
 * module through provideInstance and the proxy.
 */
package com.dralavo.smart24.injection.modules;

import android.app.admin.DevicePolicyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideDevicePolicyManagerFactory implements Factory<DevicePolicyManager> {
    private final ActivityModule module;

    public ActivityModule_ProvideDevicePolicyManagerFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public DevicePolicyManager get() {
        return provideInstance(module);
    }

    public static DevicePolicyManager provideInstance(ActivityModule module) {
        return proxyProvideDevicePolicyManager(module);
    }

    public static ActivityModule_ProvideDevicePolicyManagerFactory create(ActivityModule module) {
        return new ActivityModule_ProvideDevicePolicyManagerFactory(module);
    }

    public static DevicePolicyManager proxyProvideDevicePolicyManager(ActivityModule instance) {
        // If the system returns no device policy service, this throws NullPointerException with
        // the message rather than passing null to the consumer.
        return Preconditions.checkNotNull(instance.provideDevicePolicyManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
