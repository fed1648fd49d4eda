/*
 * Runs member injection on an existing LoginPresenter. Each injectMembers call takes a fresh
 * ApiManager from the provider and passes it to BasePresenter_MembersInjector.injectMApiManager,
 * the same step LoginPresenter_Factory runs after construction. No Bus is supplied here.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<ApiManager> mApiManagerProvider;

  public LoginPresenter_MembersInjector(Provider<ApiManager> mApiManagerProvider) {
    this.mApiManagerProvider = mApiManagerProvider;
  }

  public static MembersInjector<LoginPresenter> create(Provider<ApiManager> mApiManagerProvider) {
    return new LoginPresenter_MembersInjector(mApiManagerProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    BasePresenter_MembersInjector.injectMApiManager(instance, mApiManagerProvider.get());
  }
}
