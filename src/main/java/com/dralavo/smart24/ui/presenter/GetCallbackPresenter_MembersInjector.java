/*
 * Dagger MembersInjector that fills the inherited mApiManager field of an already constructed
 * GetCallbackPresenter through BasePresenter_MembersInjector. Each injectMembers call draws a
 * value from the stored ApiManager provider and leaves the constructor arguments alone.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetCallbackPresenter_MembersInjector
        implements MembersInjector<com.dralavo.smart24.ui.presenter.GetCallbackPresenter> {
    private final Provider<com.dralavo.smart24.net.ApiManager> mApiManagerProvider;

    public GetCallbackPresenter_MembersInjector(Provider<ApiManager> mApiManagerProvider) {
        this.mApiManagerProvider = mApiManagerProvider;
    }

    public static MembersInjector<com.dralavo.smart24.ui.presenter.GetCallbackPresenter> create(
            Provider<ApiManager> mApiManagerProvider) {
        return new GetCallbackPresenter_MembersInjector(mApiManagerProvider);
    }

    @Override
    public void injectMembers(GetCallbackPresenter instance) {
        BasePresenter_MembersInjector.injectMApiManager(instance, mApiManagerProvider.get());
    }
}
