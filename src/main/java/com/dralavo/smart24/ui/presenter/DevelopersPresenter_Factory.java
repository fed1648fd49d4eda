/*
 * Supplies DevelopersPresenter instances to Dagger from an ApiManager provider and a Bus provider.
 * get() delegates to provideInstance, which calls the injectable constructor and then sets the
 * base presenter's ApiManager field with BasePresenter_MembersInjector.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter_MembersInjector;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DevelopersPresenter_Factory implements Factory<DevelopersPresenter> {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<Bus> busProvider;

  public DevelopersPresenter_Factory(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.busProvider = busProvider;
  }

  @Override
  public DevelopersPresenter get() {
    // No caching: every get() returns a newly built presenter.
    return provideInstance(apiManagerProvider, busProvider);
  }

  public static DevelopersPresenter provideInstance(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    DevelopersPresenter instance =
        new DevelopersPresenter(apiManagerProvider.get(), busProvider.get());
    // Runs after construction and asks the ApiManager provider again, so the injected field holds
    // that second result.
    BasePresenter_MembersInjector.injectMApiManager(instance, apiManagerProvider.get());
    return instance;
  }

  public static DevelopersPresenter_Factory create(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    return new DevelopersPresenter_Factory(apiManagerProvider, busProvider);
  }

  /**
   * Builds the presenter with plain arguments and skips field injection.
   */
  public static DevelopersPresenter newDevelopersPresenter(ApiManager apiManager, Bus bus) {
    return new DevelopersPresenter(apiManager, bus);
  }
}
