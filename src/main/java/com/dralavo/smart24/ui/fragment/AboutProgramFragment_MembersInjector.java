/*
 * Copies a PrefManager and an AboutProgramPresenter from their providers into the fragment's
 * package-visible fields. injectMembers takes one instance from each provider per call and assigns
 * it through the two static setters, which can also be called directly with ready-made values.
 */
package com.dralavo.smart24.ui.fragment;

import com.dralavo.smart24.manager.PrefManager;
import com.dralavo.smart24.ui.presenter.AboutProgramPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutProgramFragment_MembersInjector implements MembersInjector<AboutProgramFragment> {
    private final Provider<PrefManager> mPrefManagerProvider;
    private final Provider<AboutProgramPresenter> mAboutProgramPresenterProvider;

    public AboutProgramFragment_MembersInjector(Provider<PrefManager> mPrefManagerProvider, Provider<AboutProgramPresenter> mAboutProgramPresenterProvider) {
        this.mPrefManagerProvider = mPrefManagerProvider;
        this.mAboutProgramPresenterProvider = mAboutProgramPresenterProvider;
    }

    public static MembersInjector<AboutProgramFragment> create(Provider<PrefManager> mPrefManagerProvider, Provider<AboutProgramPresenter> mAboutProgramPresenterProvider) {
        return new AboutProgramFragment_MembersInjector(mPrefManagerProvider, mAboutProgramPresenterProvider);
    }

    @Override
    public void injectMembers(AboutProgramFragment instance) {
        // The providers are queried on each call, so whether the fragment gets a shared or a fresh
        // instance depends on how they are scoped.
        injectMPrefManager(instance, mPrefManagerProvider.get());
        injectMAboutProgramPresenter(instance, mAboutProgramPresenterProvider.get());
    }

    public static void injectMPrefManager(AboutProgramFragment instance, PrefManager mPrefManager) {
        instance.mPrefManager = mPrefManager;
    }

    public static void injectMAboutProgramPresenter(AboutProgramFragment instance, AboutProgramPresenter mAboutProgramPresenter) {
        instance.mAboutProgramPresenter = mAboutProgramPresenter;
    }
}
