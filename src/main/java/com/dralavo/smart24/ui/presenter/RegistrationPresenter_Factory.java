package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter_MembersInjector;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for RegistrationPresenter. Every get() call builds a new presenter, so each one
 * has its own handler and wait flag.
 */
public final class RegistrationPresenter_Factory implements Factory<RegistrationPresenter> {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<Bus> busProvider;

  public RegistrationPresenter_Factory(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.busProvider = busProvider;
  }

  @Override
  public RegistrationPresenter get() {
    return provideInstance(apiManagerProvider, busProvider);
  }

  public static RegistrationPresenter provideInstance(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    // The constructor and the member injection each call apiManagerProvider.get(). Both receive
    // the same object only when that provider returns one shared instance.
    RegistrationPresenter instance =
        new RegistrationPresenter(apiManagerProvider.get(), busProvider.get());
    BasePresenter_MembersInjector.injectMApiManager(instance, apiManagerProvider.get());
    return instance;
  }

  public static RegistrationPresenter_Factory create(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    return new RegistrationPresenter_Factory(apiManagerProvider, busProvider);
  }

  /** Proxies {@link RegistrationPresenter} constructor. */
  public static RegistrationPresenter newRegistrationPresenter(ApiManager apiManager, Bus bus) {
    return new RegistrationPresenter(apiManager, bus);
  }
}
