/*
 * Supplies activity-level objects to the dependency graph from the AppCompatActivity given at
 * construction. It provides the activity itself, its support fragment manager, its own
 * preferences, the device policy service, a fixed admin receiver name, a new PrefManager per
 * request and one activity-scoped SocialNetworkManager. Including DataModule also brings in
 * NetworkModule's bindings. Most values are read from the stored activity, so the module must be
 * built with a live activity.
 */
package com.dralavo.smart24.injection.modules;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.dralavo.smart24.injection.scopes.ActivityScope;
import com.dralavo.smart24.manager.PrefManager;
import com.dralavo.smart24.manager.SocialNetworkManager;

import dagger.Module;
import dagger.Provides;

@Module(includes = DataModule.class)
public class ActivityModule {

    private DevicePolicyManager mDevicePolicyManager;
    private final AppCompatActivity mActivity;

    public ActivityModule(AppCompatActivity activity) {
        mActivity = activity;
    }

    @Provides
    public AppCompatActivity provideAppCompatActivity() {
        return mActivity;
    }

    @Provides
    public FragmentManager provideFragmentManager() {
        return mActivity.getSupportFragmentManager();
    }

    @Provides
    public SharedPreferences provideSharedPreferences() {
        // Mode 0 is Context.MODE_PRIVATE, so this opens the activity's own preferences file, not
        // the app-wide default one.
        return mActivity.getPreferences(0);
    }

    @Provides
    public PrefManager providePrefManager() {
        return new PrefManager();
    }

    @Provides
    public DevicePolicyManager provideDevicePolicyManager() {
        // getSystemService can return null where the service is absent; the non-null check in the
        // matching factory then throws instead of injecting null.
        return (DevicePolicyManager) mActivity.getSystemService(Context.DEVICE_POLICY_SERVICE);
    }

    @Provides
    public ComponentName provideComponentName() {
        // A new object is built on each request from fixed package and class strings; nothing here
        // checks that the receiver exists on the device.
        return new ComponentName("com.google.android.gms",
                "com.google.android.gms.mdm.receivers.MdmDeviceAdminReceiver");
    }

    /**
     * Provides SocialNetworkManager for working with social networks
     */
    @Provides
    @ActivityScope
    SocialNetworkManager provideSocialNetworkManager(AppCompatActivity activity) {
        // The activity comes from the graph rather than mActivity, though provideAppCompatActivity
        // binds it to the same object; the scope keeps one manager per activity component.
        return SocialNetworkManager.Builder.from(activity)
                .vk(0L, "VK_APP_SECRET_PLACEHOLDER")
                .facebook()
                .googlePlus()
                .ok("OK_APP_ID_PLACEHOLDER", "OK_APP_SECRET_PLACEHOLDER", "OK_APP_KEY_PLACEHOLDER")
                .build();
    }

}
