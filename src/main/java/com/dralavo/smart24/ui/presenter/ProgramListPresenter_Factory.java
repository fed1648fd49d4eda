/*
 * Supplies ProgramListPresenter instances. It stores an ApiManager provider and a Bus provider,
 * and get() forwards them to provideInstance. provideInstance constructs the presenter with one
 * value from each provider and then injects the BasePresenter mApiManager field. create and
 * newProgramListPresenter are static shortcuts for obtaining a factory or a bare presenter.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter_MembersInjector;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramListPresenter_Factory implements Factory<ProgramListPresenter> {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<Bus> busProvider;

  public ProgramListPresenter_Factory(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.busProvider = busProvider;
  }

  @Override
  public ProgramListPresenter get() {
    return provideInstance(apiManagerProvider, busProvider);
  }

  /**
   * The constructor receives ApiManager and Bus, and the ApiManager provider is read once more for
   * the member injection before the instance is returned.
   */
  public static ProgramListPresenter provideInstance(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    ProgramListPresenter instance =
        new ProgramListPresenter(apiManagerProvider.get(), busProvider.get());
    BasePresenter_MembersInjector.injectMApiManager(instance, apiManagerProvider.get());
    return instance;
  }

  public static ProgramListPresenter_Factory create(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    return new ProgramListPresenter_Factory(apiManagerProvider, busProvider);
  }

  /** Proxies {@link ProgramListPresenter} constructor. */
  public static ProgramListPresenter newProgramListPresenter(
      ApiManager apiManager, Bus bus) {
    return new ProgramListPresenter(apiManager, bus);
  }
}
