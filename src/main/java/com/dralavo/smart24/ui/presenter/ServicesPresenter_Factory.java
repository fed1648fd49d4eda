/*
 * Produces ServicesPresenter instances for the injection graph. The factory stores ApiManager and
 * Bus providers, and get() calls provideInstance, which constructs the presenter from one value of
 * each. The same method then sets its BasePresenter mApiManager field via
 * BasePresenter_MembersInjector. The static create method wraps providers in a factory, and
 * newServicesPresenter constructs a presenter from concrete arguments.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter_MembersInjector;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServicesPresenter_Factory implements Factory<ServicesPresenter> {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<Bus> busProvider;

  public ServicesPresenter_Factory(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.busProvider = busProvider;
  }

  @Override
  public ServicesPresenter get() {
    return provideInstance(apiManagerProvider, busProvider);
  }

  /**
   * ApiManager is obtained from its provider twice, for the constructor and for the injected
   * field, before the presenter is returned.
   */
  public static ServicesPresenter provideInstance(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    ServicesPresenter instance =
        new ServicesPresenter(apiManagerProvider.get(), busProvider.get());
    BasePresenter_MembersInjector.injectMApiManager(instance, apiManagerProvider.get());
    return instance;
  }

  public static ServicesPresenter_Factory create(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    return new ServicesPresenter_Factory(apiManagerProvider, busProvider);
  }

  /** Proxies {@link ServicesPresenter} constructor. */
  public static ServicesPresenter newServicesPresenter(ApiManager apiManager, Bus bus) {
    // Returns a presenter without the mApiManager field injection that provideInstance adds.
    return new ServicesPresenter(apiManager, bus);
  }
}
