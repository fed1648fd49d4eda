/*
 * Dagger factory for NewsPresenter. get() and provideInstance() build it from the ApiManager and
 * Bus providers, then set the ApiManager field in BasePresenter through
 * BasePresenter_MembersInjector. create() returns a factory over the given providers.
 * newNewsPresenter() builds a bare instance without that field injection.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter_MembersInjector;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsPresenter_Factory implements Factory<NewsPresenter> {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<Bus> busProvider;

  public NewsPresenter_Factory(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {  
    this.apiManagerProvider = apiManagerProvider;
    this.busProvider = busProvider;
  }

  @Override
  public NewsPresenter get() {  
    return provideInstance(apiManagerProvider, busProvider);
  }

  public static NewsPresenter provideInstance(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {  
    NewsPresenter instance = new NewsPresenter(apiManagerProvider.get(), busProvider.get());
    // Asks the ApiManager provider a second time. Whether this returns the same object the
    // constructor received depends on how that provider is scoped.
    BasePresenter_MembersInjector.injectMApiManager(instance, apiManagerProvider.get());
    return instance;
  }

  public static NewsPresenter_Factory create(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {  
    return new NewsPresenter_Factory(apiManagerProvider, busProvider);
  }

  public static NewsPresenter newNewsPresenter(ApiManager mApiManager, Bus mBus) {  
    return new NewsPresenter(mApiManager, mBus);
  }
}
