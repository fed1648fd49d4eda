/*
 * Builds LoginPresenter instances from an ApiManager provider and a Bus provider. get delegates to
 * provideInstance, which constructs the presenter and then passes another ApiManager to
 * BasePresenter_MembersInjector.injectMApiManager. newLoginPresenter calls only the constructor
 * and skips that step.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter_MembersInjector;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<Bus> busProvider;

  public LoginPresenter_Factory(Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.busProvider = busProvider;
  }

  @Override
  public LoginPresenter get() {
    return provideInstance(apiManagerProvider, busProvider);
  }

  public static LoginPresenter provideInstance(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    LoginPresenter instance = new LoginPresenter(apiManagerProvider.get(), busProvider.get());
    // Calls the ApiManager provider a second time, which gives the constructor's instance only if
    // the provider shares one.
    BasePresenter_MembersInjector.injectMApiManager(instance, apiManagerProvider.get());
    return instance;
  }

  public static LoginPresenter_Factory create(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    return new LoginPresenter_Factory(apiManagerProvider, busProvider);
  }

  public static LoginPresenter newLoginPresenter(ApiManager apiManager, Bus bus) {
    return new LoginPresenter(apiManager, bus);
  }
}
