/*
 * Serves the activity's support FragmentManager through a Factory whose get, provideInstance and
 * proxy each forward to the next, ending in ActivityModule.provideFragmentManager.
 */
package com.dralavo.smart24.injection.modules;

import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideFragmentManagerFactory implements Factory<FragmentManager> {
    private final ActivityModule module;

    public ActivityModule_ProvideFragmentManagerFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public FragmentManager get() {
        return provideInstance(module);
    }

    public static FragmentManager provideInstance(ActivityModule module) {
        return proxyProvideFragmentManager(module);
    }

    public static ActivityModule_ProvideFragmentManagerFactory create(ActivityModule module) {
        return new ActivityModule_ProvideFragmentManagerFactory(module);
    }

    public static FragmentManager proxyProvideFragmentManager(ActivityModule instance) {
        // Each call reads the manager from the activity again; a null result throws
        // NullPointerException with the given message.
        return Preconditions.checkNotNull(instance.provideFragmentManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
