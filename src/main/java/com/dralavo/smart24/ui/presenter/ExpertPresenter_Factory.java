/*
 * Builds ExpertPresenter objects for Dagger using an ApiManager provider and a Bus provider. get()
 * calls provideInstance, which constructs the presenter and then sets its inherited ApiManager
 * field via BasePresenter_MembersInjector.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter_MembersInjector;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExpertPresenter_Factory implements Factory<ExpertPresenter> {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<Bus> busProvider;

  public ExpertPresenter_Factory(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.busProvider = busProvider;
  }

  @Override
  public ExpertPresenter get() {
    // Nothing is cached, so every call yields a new presenter.
    return provideInstance(apiManagerProvider, busProvider);
  }

  public static ExpertPresenter provideInstance(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    ExpertPresenter instance = new ExpertPresenter(apiManagerProvider.get(), busProvider.get());
    // Field injection follows construction and asks the ApiManager provider again, so the field
    // holds that later result.
    BasePresenter_MembersInjector.injectMApiManager(instance, apiManagerProvider.get());
    return instance;
  }

  public static ExpertPresenter_Factory create(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    return new ExpertPresenter_Factory(apiManagerProvider, busProvider);
  }

  /**
   * Builds the presenter from plain arguments and skips field injection.
   */
  public static ExpertPresenter newExpertPresenter(ApiManager apiManager, Bus bus) {
    return new ExpertPresenter(apiManager, bus);
  }
}
