/*
 * Builds UtilityPresenter for Dagger. get and provideInstance call the constructor with an
 * ApiManager and a Bus drawn from their Providers, then set the inherited mApiManager again
 * through BasePresenter_MembersInjector. newUtilityPresenter takes ready values and does only the
 * constructor step.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter_MembersInjector;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UtilityPresenter_Factory implements Factory<UtilityPresenter> {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<Bus> busProvider;

  public UtilityPresenter_Factory(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {  
    this.apiManagerProvider = apiManagerProvider;
    this.busProvider = busProvider;
  }

  @Override
  public UtilityPresenter get() {  
    return provideInstance(apiManagerProvider, busProvider);
  }

  public static UtilityPresenter provideInstance(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    UtilityPresenter instance =
        new UtilityPresenter(apiManagerProvider.get(), busProvider.get());
    // This second apiManagerProvider.get() decides the final field value; under an unscoped
    // binding it may be a different ApiManager from the one the constructor stored.
    BasePresenter_MembersInjector.injectMApiManager(instance, apiManagerProvider.get());
    return instance;
  }

  public static UtilityPresenter_Factory create(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {  
    return new UtilityPresenter_Factory(apiManagerProvider, busProvider);
  }

  public static UtilityPresenter newUtilityPresenter(ApiManager apiManager, Bus bus) {  
    return new UtilityPresenter(apiManager, bus);
  }
}
