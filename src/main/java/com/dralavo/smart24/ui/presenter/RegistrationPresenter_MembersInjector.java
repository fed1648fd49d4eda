package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets only the ApiManager member, through the base presenter's injector. The Bus is supplied only
 * through the constructor.
 */
public final class RegistrationPresenter_MembersInjector
    implements MembersInjector<RegistrationPresenter> {
  private final Provider<ApiManager> apiManagerProvider;

  public RegistrationPresenter_MembersInjector(Provider<ApiManager> apiManagerProvider) {
    this.apiManagerProvider = apiManagerProvider;
  }

  public static MembersInjector<RegistrationPresenter> create(
      Provider<ApiManager> apiManagerProvider) {
    return new RegistrationPresenter_MembersInjector(apiManagerProvider);
  }

  @Override
  public void injectMembers(RegistrationPresenter instance) {
    // Asks the provider again on every injectMembers call.
    BasePresenter_MembersInjector.injectMApiManager(instance, apiManagerProvider.get());
  }
}
