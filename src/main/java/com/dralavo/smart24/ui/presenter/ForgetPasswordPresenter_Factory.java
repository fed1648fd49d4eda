/*
 * Creates ForgetPasswordPresenter instances for Dagger from an ApiManager provider and a Bus
 * provider. get() goes through provideInstance, which runs the injectable constructor and then
 * sets the ApiManager field inherited from the base presenter through
 * BasePresenter_MembersInjector.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter_MembersInjector;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgetPasswordPresenter_Factory implements Factory<ForgetPasswordPresenter> {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<Bus> busProvider;

  public ForgetPasswordPresenter_Factory(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.busProvider = busProvider;
  }

  @Override
  public ForgetPasswordPresenter get() {
    // Every call constructs a new presenter, because no instance is kept.
    return provideInstance(apiManagerProvider, busProvider);
  }

  public static ForgetPasswordPresenter provideInstance(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    ForgetPasswordPresenter instance =
        new ForgetPasswordPresenter(apiManagerProvider.get(), busProvider.get());
    // Asks the ApiManager provider again after construction, so the injected field holds the
    // result of this second call.
    BasePresenter_MembersInjector.injectMApiManager(instance, apiManagerProvider.get());
    return instance;
  }

  public static ForgetPasswordPresenter_Factory create(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    return new ForgetPasswordPresenter_Factory(apiManagerProvider, busProvider);
  }

  /**
   * Builds the presenter straight from arguments, without the field-injection step.
   */
  public static ForgetPasswordPresenter newForgetPasswordPresenter(
      ApiManager apiManager, Bus bus) {
    return new ForgetPasswordPresenter(apiManager, bus);
  }
}
