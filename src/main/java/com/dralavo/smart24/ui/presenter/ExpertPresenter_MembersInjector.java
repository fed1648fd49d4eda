/*
 * Sets the ApiManager field that ExpertPresenter inherits from its base presenter. The provider
 * given to create is kept, and injectMembers passes its current value to
 * BasePresenter_MembersInjector.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExpertPresenter_MembersInjector implements MembersInjector<ExpertPresenter> {
  private final Provider<ApiManager> mApiManagerProvider;

  public ExpertPresenter_MembersInjector(Provider<ApiManager> mApiManagerProvider) {
    this.mApiManagerProvider = mApiManagerProvider;
  }

  public static MembersInjector<ExpertPresenter> create(Provider<ApiManager> mApiManagerProvider) {
      return new ExpertPresenter_MembersInjector(mApiManagerProvider);
  }

  @Override
  public void injectMembers(ExpertPresenter instance) {
    // The provider is called per injection, so each injected instance gets the provider's current
    // result.
    BasePresenter_MembersInjector.injectMApiManager(instance, mApiManagerProvider.get());
  }
}
