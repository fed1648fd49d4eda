/*
 * Dagger Factory that builds GetCallbackPresenter from ApiManager and Bus providers. get delegates
 * to provideInstance, which calls the constructor and then runs the base presenter's member
 * injection for mApiManager. newGetCallbackPresenter only calls the constructor and skips that
 * injection.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter_MembersInjector;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCallbackPresenter_Factory implements Factory<GetCallbackPresenter> {
    private final Provider<ApiManager> apiManagerProvider;

    private final Provider<Bus> busProvider;

    public GetCallbackPresenter_Factory(Provider<ApiManager> apiManagerProvider,
                                        Provider<Bus> busProvider) {
        this.apiManagerProvider = apiManagerProvider;
        this.busProvider = busProvider;
    }

    @Override
    public GetCallbackPresenter get() {
        return provideInstance(apiManagerProvider, busProvider);
    }

    public static GetCallbackPresenter provideInstance(
            Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
        GetCallbackPresenter instance =
                new GetCallbackPresenter(apiManagerProvider.get(), busProvider.get());
        // The ApiManager provider is asked a second time here, so an unscoped binding could yield
        // a different instance from the one passed to the constructor.
        BasePresenter_MembersInjector.injectMApiManager(instance, apiManagerProvider.get());
        return instance;
    }

    /**
     * Only stores the two providers; nothing is built until get is called.
     */
    public static GetCallbackPresenter_Factory create(
            Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
        return new GetCallbackPresenter_Factory(apiManagerProvider, busProvider);
    }

    public static GetCallbackPresenter newGetCallbackPresenter(
            ApiManager apiManager, Bus bus) {
        return new GetCallbackPresenter(apiManager, bus);
    }
}
