/*
 * Supplies app-wide objects from the SmartApplication given at construction. It provides the
 * application itself, the same object bound as Context, a new PrefManager per request and one
 * event bus per component, and it includes DataModule and NetworkModule.
 */
package com.dralavo.smart24.injection.modules;

import android.content.Context;

import com.dralavo.smart24.SmartApplication;
import com.dralavo.smart24.manager.PrefManager;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(includes = {DataModule.class, NetworkModule.class})
public class ApplicationModule {
    private final SmartApplication mApplication;

    public ApplicationModule(SmartApplication application) {
        mApplication = application;
    }

    @Provides
    SmartApplication provideApplication() {
        return mApplication;
    }

    @Provides
    Context provideApplicationContext() {
        // Bound as Context so consumers get the application context, which outlives any activity.
        return mApplication;
    }

    @Provides
    public PrefManager providePrefManager() {
        return new PrefManager();
    }

    @Provides
    @Singleton
    Bus provideBus() {
        // ThreadEnforcer.ANY lets the bus accept register and post calls from any thread;
        // @Singleton keeps one bus for the component.
        return new Bus(ThreadEnforcer.ANY);
    }

}
