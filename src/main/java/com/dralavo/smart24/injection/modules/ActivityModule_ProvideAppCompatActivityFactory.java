/*
 * Hands ActivityModule's activity binding to the dependency graph. get and the static
 * provideInstance both route to proxyProvideAppCompatActivity, which calls the module method and
 * rejects a null result. Nothing is cached, so each get asks the module again.
 */
package com.dralavo.smart24.injection.modules;

import android.support.v7.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideAppCompatActivityFactory implements Factory<AppCompatActivity> {
    private final ActivityModule module;

    public ActivityModule_ProvideAppCompatActivityFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public AppCompatActivity get() {
        return provideInstance(module);
    }

    public static AppCompatActivity provideInstance(ActivityModule module) {
        return proxyProvideAppCompatActivity(module);
    }

    public static ActivityModule_ProvideAppCompatActivityFactory create(ActivityModule module) {
        return new ActivityModule_ProvideAppCompatActivityFactory(module);
    }

    public static AppCompatActivity proxyProvideAppCompatActivity(ActivityModule instance) {
        // checkNotNull throws NullPointerException with this message, so a module built with a
        // null activity fails here, at injection time.
        return Preconditions.checkNotNull(instance.provideAppCompatActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
