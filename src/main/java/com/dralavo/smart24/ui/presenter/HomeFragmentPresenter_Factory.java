/*
 * Builds HomeFragmentPresenter instances from an ApiManager provider and a Bus provider. get
 * delegates to provideInstance, which calls the constructor and then passes another ApiManager to
 * BasePresenter_MembersInjector.injectMApiManager. newHomeFragmentPresenter runs only the
 * constructor and skips that second step.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter_MembersInjector;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeFragmentPresenter_Factory implements Factory<HomeFragmentPresenter> {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<Bus> busProvider;

  public HomeFragmentPresenter_Factory(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.busProvider = busProvider;
  }

  @Override
  public HomeFragmentPresenter get() {
    return provideInstance(apiManagerProvider, busProvider);
  }

  public static HomeFragmentPresenter provideInstance(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    HomeFragmentPresenter instance =
        new HomeFragmentPresenter(apiManagerProvider.get(), busProvider.get());
    // Calls apiManagerProvider.get() a second time. Unless the provider hands out one shared
    // instance, this can be a different ApiManager from the one given to the constructor.
    BasePresenter_MembersInjector.injectMApiManager(instance, apiManagerProvider.get());
    return instance;
  }

  public static HomeFragmentPresenter_Factory create(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    return new HomeFragmentPresenter_Factory(apiManagerProvider, busProvider);
  }

  public static HomeFragmentPresenter newHomeFragmentPresenter(
      ApiManager apiManager, Bus bus) {
    return new HomeFragmentPresenter(apiManager, bus);
  }
}
