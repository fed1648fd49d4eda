/*
 * Builds HowItWorkPresenter instances from an ApiManager provider and a Bus provider. get
 * delegates to provideInstance, which constructs the presenter and then passes another ApiManager
 * to BasePresenter_MembersInjector.injectMApiManager. newHowItWorkPresenter calls only the
 * constructor and skips that step.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter_MembersInjector;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HowItWorkPresenter_Factory implements Factory<HowItWorkPresenter> {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<Bus> busProvider;

  public HowItWorkPresenter_Factory(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.busProvider = busProvider;
  }

  @Override
  public HowItWorkPresenter get() {
    return provideInstance(apiManagerProvider, busProvider);
  }

  public static HowItWorkPresenter provideInstance(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    HowItWorkPresenter instance =
        new HowItWorkPresenter(apiManagerProvider.get(), busProvider.get());
    // A second get() call on the same provider; it yields the constructor's ApiManager only if the
    // provider returns a shared instance.
    BasePresenter_MembersInjector.injectMApiManager(instance, apiManagerProvider.get());
    return instance;
  }

  public static HowItWorkPresenter_Factory create(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    return new HowItWorkPresenter_Factory(apiManagerProvider, busProvider);
  }

  public static HowItWorkPresenter newHowItWorkPresenter(
      ApiManager apiManager, Bus bus) {
    return new HowItWorkPresenter(apiManager, bus);
  }
}
