/*
 * Supplies AboutProgramPresenter instances from two Providers, one for ApiManager and one for Bus.
 * get hands off to provideInstance, which calls the constructor and then sets the inherited
 * ApiManager field through BasePresenter_MembersInjector. create only stores the Providers, while
 * newAboutProgramPresenter calls the constructor with ready values and skips that field step.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter_MembersInjector;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutProgramPresenter_Factory implements Factory<AboutProgramPresenter> {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<Bus> busProvider;

  public AboutProgramPresenter_Factory(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.busProvider = busProvider;
  }

  @Override
  public AboutProgramPresenter get() {
    return provideInstance(apiManagerProvider, busProvider);
  }

  /**
   * apiManagerProvider.get() runs twice per instance, once for the constructor and once for the
   * field; whether both give the same object depends on how that Provider is scoped.
   */
  public static AboutProgramPresenter provideInstance(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    AboutProgramPresenter instance =
        new AboutProgramPresenter(apiManagerProvider.get(), busProvider.get());
    BasePresenter_MembersInjector.injectMApiManager(instance, apiManagerProvider.get());
    return instance;
  }

  public static AboutProgramPresenter_Factory create(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    return new AboutProgramPresenter_Factory(apiManagerProvider, busProvider);
  }

  public static AboutProgramPresenter newAboutProgramPresenter(
      ApiManager apiManager, Bus bus) {
    return new AboutProgramPresenter(apiManager, bus);
  }
}
