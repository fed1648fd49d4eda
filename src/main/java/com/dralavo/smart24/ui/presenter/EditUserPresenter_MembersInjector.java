/*
 * Fills the ApiManager field that EditUserPresenter inherits from its base presenter.
 * injectMembers reads the stored provider and delegates the assignment to
 * BasePresenter_MembersInjector.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditUserPresenter_MembersInjector implements MembersInjector<EditUserPresenter> {
  private final Provider<ApiManager> mApiManagerProvider;

  public EditUserPresenter_MembersInjector(Provider<ApiManager> mApiManagerProvider) {
    this.mApiManagerProvider = mApiManagerProvider;
  }

  public static MembersInjector<EditUserPresenter> create(Provider<ApiManager> mApiManagerProvider) {
      return new EditUserPresenter_MembersInjector(mApiManagerProvider);
  }

  @Override
  public void injectMembers(EditUserPresenter instance) {
    // A new value is taken from the provider on every call, so each injection gets whatever the
    // provider currently returns.
    BasePresenter_MembersInjector.injectMApiManager(instance, mApiManagerProvider.get());
  }
}
