/*
 * Lets Dagger fill the ApiManager field of an already built ServicesPresenter. create wraps a
 * Provider, and each injectMembers call takes one ApiManager from it and passes it to
 * BasePresenter_MembersInjector, which writes the field declared on BasePresenter.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServicesPresenter_MembersInjector implements MembersInjector<ServicesPresenter> {
  private final Provider<ApiManager> mApiManagerProvider;

  public ServicesPresenter_MembersInjector(Provider<ApiManager> mApiManagerProvider) {  
    this.mApiManagerProvider = mApiManagerProvider;
  }

  public static MembersInjector<ServicesPresenter> create(Provider<ApiManager> mApiManagerProvider) {  
      return new ServicesPresenter_MembersInjector(mApiManagerProvider);
  }

  @Override
  public void injectMembers(ServicesPresenter instance) {  
    // Overwrites whatever mApiManager held before the call.
    BasePresenter_MembersInjector.injectMApiManager(instance, mApiManagerProvider.get());
  }

}
