/*
 * Performs field injection on a ForgetPasswordPresenter that already exists: injectMembers takes
 * an ApiManager from the stored provider and passes it to BasePresenter_MembersInjector, which
 * sets the field declared on the base presenter.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPasswordPresenter_MembersInjector
    implements MembersInjector<ForgetPasswordPresenter> {
  private final Provider<ApiManager> mApiManagerProvider;

  public ForgetPasswordPresenter_MembersInjector(Provider<ApiManager> mApiManagerProvider) {
    this.mApiManagerProvider = mApiManagerProvider;
  }

  public static MembersInjector<ForgetPasswordPresenter> create(
      Provider<ApiManager> mApiManagerProvider) {
      return new ForgetPasswordPresenter_MembersInjector(mApiManagerProvider);
  }

  @Override
  public void injectMembers(ForgetPasswordPresenter instance) {
    // The provider is read at each injection, so every instance gets the provider's current value.
    BasePresenter_MembersInjector.injectMApiManager(instance, mApiManagerProvider.get());
  }
}
