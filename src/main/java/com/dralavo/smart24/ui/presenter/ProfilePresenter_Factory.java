/*
 * Builds ProfilePresenter instances for dependency injection: the factory keeps providers for
 * ApiManager and Bus, and each get() takes one value from each to call the constructor. It then
 * hands the new presenter to BasePresenter_MembersInjector so that its mApiManager field is set
 * too. The static create and newProfilePresenter methods give a factory from providers or a
 * presenter from plain values.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter_MembersInjector;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<Bus> busProvider;

  public ProfilePresenter_Factory(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.busProvider = busProvider;
  }

  @Override
  public ProfilePresenter get() {
    return provideInstance(apiManagerProvider, busProvider);
  }

  /**
   * apiManagerProvider.get() is called twice, once for the constructor and once for the field.
   * Whether both calls return the same ApiManager depends on how that provider is scoped.
   */
  public static ProfilePresenter provideInstance(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    ProfilePresenter instance =
        new ProfilePresenter(apiManagerProvider.get(), busProvider.get());
    BasePresenter_MembersInjector.injectMApiManager(instance, apiManagerProvider.get());
    return instance;
  }

  public static ProfilePresenter_Factory create(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    return new ProfilePresenter_Factory(apiManagerProvider, busProvider);
  }

  /** Proxies {@link ProfilePresenter} constructor. */
  public static ProfilePresenter newProfilePresenter(ApiManager apiManager, Bus bus) {
    // Skips the field-injection step that provideInstance performs.
    return new ProfilePresenter(apiManager, bus);
  }
}
