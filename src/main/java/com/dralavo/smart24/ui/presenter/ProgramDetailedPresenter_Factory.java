/*
 * Creates ProgramDetailedPresenter objects from a provider for ApiManager and a provider for Bus.
 * get() delegates to the static provideInstance, which constructs the presenter and then sets its
 * inherited mApiManager field through BasePresenter_MembersInjector. create wraps two providers in
 * a new factory, and newProgramDetailedPresenter builds a presenter directly from concrete values.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter_MembersInjector;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramDetailedPresenter_Factory implements Factory<ProgramDetailedPresenter> {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<Bus> busProvider;

  public ProgramDetailedPresenter_Factory(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.busProvider = busProvider;
  }

  @Override
  public ProgramDetailedPresenter get() {
    return provideInstance(apiManagerProvider, busProvider);
  }

  /**
   * The ApiManager provider is queried once for the constructor argument and again for the field.
   * Both values reach the presenter before it is returned.
   */
  public static ProgramDetailedPresenter provideInstance(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    ProgramDetailedPresenter instance =
        new ProgramDetailedPresenter(apiManagerProvider.get(), busProvider.get());
    BasePresenter_MembersInjector.injectMApiManager(instance, apiManagerProvider.get());
    return instance;
  }

  public static ProgramDetailedPresenter_Factory create(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    return new ProgramDetailedPresenter_Factory(apiManagerProvider, busProvider);
  }

  /** Proxies {@link ProgramDetailedPresenter} constructor. */
  public static ProgramDetailedPresenter newProgramDetailedPresenter(
      ApiManager apiManager, Bus bus) {
    return new ProgramDetailedPresenter(apiManager, bus);
  }
}
