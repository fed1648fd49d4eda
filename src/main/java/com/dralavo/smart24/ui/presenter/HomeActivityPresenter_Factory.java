/*
 * Dagger Factory for HomeActivityPresenter that holds five providers. get and provideInstance
 * build the presenter from the ApiManager, Bus, FragmentManager and activity providers, then
 * inject mSocialNetworkManager from the fifth, since that dependency is an @Inject field rather
 * than a constructor argument. create only stores the providers, and newHomeActivityPresenter
 * calls the constructor alone, leaving mSocialNetworkManager unset.
 */
package com.dralavo.smart24.ui.presenter;

import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.dralavo.smart24.manager.SocialNetworkManager;
import com.dralavo.smart24.net.ApiManager;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeActivityPresenter_Factory implements Factory<HomeActivityPresenter> {
    private final Provider<ApiManager> apiManagerProvider;

    private final Provider<Bus> busProvider;

    private final Provider<FragmentManager> mFragmentManagerProvider;

    private final Provider<AppCompatActivity> activityProvider;

    /**
     * Used only after construction, for field injection.
     */
    private final Provider<SocialNetworkManager> mSocialNetworkManagerProvider;

    public HomeActivityPresenter_Factory(
            Provider<ApiManager> apiManagerProvider,
            Provider<Bus> busProvider,
            Provider<FragmentManager> mFragmentManagerProvider,
            Provider<AppCompatActivity> activityProvider,
            Provider<SocialNetworkManager> mSocialNetworkManagerProvider) {
        this.apiManagerProvider = apiManagerProvider;
        this.busProvider = busProvider;
        this.mFragmentManagerProvider = mFragmentManagerProvider;
        this.activityProvider = activityProvider;
        this.mSocialNetworkManagerProvider = mSocialNetworkManagerProvider;
    }

    @Override
    public HomeActivityPresenter get() {
        return provideInstance(
                apiManagerProvider,
                busProvider,
                mFragmentManagerProvider,
                activityProvider,
                mSocialNetworkManagerProvider);
    }

    public static HomeActivityPresenter provideInstance(
            Provider<ApiManager> apiManagerProvider,
            Provider<Bus> busProvider,
            Provider<FragmentManager> mFragmentManagerProvider,
            Provider<AppCompatActivity> activityProvider,
            Provider<SocialNetworkManager> mSocialNetworkManagerProvider) {
        // Each provider's get is called once per built presenter, so unscoped bindings yield fresh
        // objects for every presenter.
        HomeActivityPresenter instance =
                new HomeActivityPresenter(
                        apiManagerProvider.get(),
                        busProvider.get(),
                        mFragmentManagerProvider.get(),
                        activityProvider.get());
        // Must follow construction because the field can only be set on an existing instance;
        // until then mSocialNetworkManager is null.
        HomeActivityPresenter_MembersInjector.injectMSocialNetworkManager(
                instance, mSocialNetworkManagerProvider.get());
        return instance;
    }

    /**
     * Stores the providers only; no provider is asked for a value until get is called.
     */
    public static HomeActivityPresenter_Factory create(
            Provider<ApiManager> apiManagerProvider,
            Provider<Bus> busProvider,
            Provider<FragmentManager> mFragmentManagerProvider,
            Provider<AppCompatActivity> activityProvider,
            Provider<SocialNetworkManager> mSocialNetworkManagerProvider) {
        return new HomeActivityPresenter_Factory(
                apiManagerProvider,
                busProvider,
                mFragmentManagerProvider,
                activityProvider,
                mSocialNetworkManagerProvider);
    }

    /**
     * Callers of this method must set mSocialNetworkManager themselves before handleOnResume,
     * handleOnStop, handleOnDestroy or handleOnActivityResult use it.
     */
    public static HomeActivityPresenter newHomeActivityPresenter(
            ApiManager apiManager, Bus bus, FragmentManager fragmentManager, AppCompatActivity activity) {
        return new HomeActivityPresenter(apiManager, bus, fragmentManager, activity);
    }
}
