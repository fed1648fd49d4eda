/*
 * Supplies BuyServicePresenter instances from an ApiManager Provider and a Bus Provider. get
 * delegates to provideInstance, which builds the presenter and then sets its inherited ApiManager
 * field through BasePresenter_MembersInjector. create only keeps the Providers, and
 * newBuyServicePresenter builds from plain values without that second step.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter_MembersInjector;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BuyServicePresenter_Factory implements Factory<BuyServicePresenter> {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<Bus> busProvider;

  public BuyServicePresenter_Factory(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.busProvider = busProvider;
  }

  @Override
  public BuyServicePresenter get() {
    return provideInstance(apiManagerProvider, busProvider);
  }

  /**
   * Each call asks apiManagerProvider for a value twice, for the constructor and again for the
   * field.
   */
  public static BuyServicePresenter provideInstance(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    BuyServicePresenter instance =
        new BuyServicePresenter(apiManagerProvider.get(), busProvider.get());
    BasePresenter_MembersInjector.injectMApiManager(instance, apiManagerProvider.get());
    return instance;
  }

  public static BuyServicePresenter_Factory create(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    return new BuyServicePresenter_Factory(apiManagerProvider, busProvider);
  }

  public static BuyServicePresenter newBuyServicePresenter(ApiManager apiManager, Bus bus) {
    return new BuyServicePresenter(apiManager, bus);
  }
}
