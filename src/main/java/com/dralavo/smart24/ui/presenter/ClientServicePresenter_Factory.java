/*
 * Builds ClientServicePresenter objects for Dagger from one provider for ApiManager and one for
 * the Otto Bus. get() passes both providers to provideInstance, which first constructs the
 * presenter and then sets the ApiManager field of its base presenter through
 * BasePresenter_MembersInjector.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter_MembersInjector;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientServicePresenter_Factory implements Factory<ClientServicePresenter> {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<Bus> busProvider;

  public ClientServicePresenter_Factory(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.busProvider = busProvider;
  }

  @Override
  public ClientServicePresenter get() {
    // Each call builds a new presenter, because no instance is cached here.
    return provideInstance(apiManagerProvider, busProvider);
  }

  public static ClientServicePresenter provideInstance(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    ClientServicePresenter instance = new ClientServicePresenter(apiManagerProvider.get(), busProvider.get());
    // Field injection runs after construction and calls the ApiManager provider a second time, so
    // the field holds the result of that second call.
    BasePresenter_MembersInjector.injectMApiManager(instance, apiManagerProvider.get());
    return instance;
  }

  public static ClientServicePresenter_Factory create(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    return new ClientServicePresenter_Factory(apiManagerProvider, busProvider);
  }

  /**
   * Builds the presenter without the field-injection step that provideInstance adds.
   */
  public static ClientServicePresenter newClientServicePresenter(
      ApiManager apiManager, Bus bus) {
    return new ClientServicePresenter(apiManager, bus);
  }
}
