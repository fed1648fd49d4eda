/*
 * Builds NewsDetailedPresenter instances from an ApiManager provider and a Bus provider. get
 * delegates to provideInstance, which constructs the presenter and then passes another ApiManager
 * to BasePresenter_MembersInjector.injectMApiManager. newNewsDetailedPresenter calls only the
 * constructor and skips that step.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter_MembersInjector;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsDetailedPresenter_Factory implements Factory<NewsDetailedPresenter> {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<Bus> busProvider;

  public NewsDetailedPresenter_Factory(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.busProvider = busProvider;
  }

  @Override
  public NewsDetailedPresenter get() {
    return provideInstance(apiManagerProvider, busProvider);
  }

  public static NewsDetailedPresenter provideInstance(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    NewsDetailedPresenter instance =
        new NewsDetailedPresenter(apiManagerProvider.get(), busProvider.get());
    // A second apiManagerProvider.get() call. Unless the provider returns one shared instance,
    // this ApiManager can differ from the one given to the constructor.
    BasePresenter_MembersInjector.injectMApiManager(instance, apiManagerProvider.get());
    return instance;
  }

  public static NewsDetailedPresenter_Factory create(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    return new NewsDetailedPresenter_Factory(apiManagerProvider, busProvider);
  }

  public static NewsDetailedPresenter newNewsDetailedPresenter(
      ApiManager apiManager, Bus bus) {
    return new NewsDetailedPresenter(apiManager, bus);
  }
}
