/*
 * Creates EditUserPresenter instances for Dagger from an ApiManager provider and a Bus provider.
 * get() goes through provideInstance, which runs the constructor and then sets the inherited
 * ApiManager field using BasePresenter_MembersInjector.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter_MembersInjector;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditUserPresenter_Factory implements Factory<EditUserPresenter> {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<Bus> busProvider;

  public EditUserPresenter_Factory(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.busProvider = busProvider;
  }

  @Override
  public EditUserPresenter get() {
    // A fresh presenter is built on every call.
    return provideInstance(apiManagerProvider, busProvider);
  }

  public static EditUserPresenter provideInstance(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    EditUserPresenter instance = new EditUserPresenter(apiManagerProvider.get(), busProvider.get());
    // Calls the ApiManager provider a second time after construction and stores that result in the
    // base presenter's field.
    BasePresenter_MembersInjector.injectMApiManager(instance, apiManagerProvider.get());
    return instance;
  }

  public static EditUserPresenter_Factory create(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    return new EditUserPresenter_Factory(apiManagerProvider, busProvider);
  }

  /**
   * Constructs directly from arguments and leaves out field injection.
   */
  public static EditUserPresenter newEditUserPresenter(ApiManager apiManager, Bus bus) {
    return new EditUserPresenter(apiManager, bus);
  }
}
