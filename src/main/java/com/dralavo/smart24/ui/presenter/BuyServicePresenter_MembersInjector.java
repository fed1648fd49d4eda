/*
 * Sets the inherited ApiManager field on a BuyServicePresenter that is already built. create wraps
 * the Provider, and each injectMembers call gets one value from it and passes it to
 * BasePresenter_MembersInjector.injectMApiManager.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyServicePresenter_MembersInjector
    implements MembersInjector<BuyServicePresenter> {
  private final Provider<ApiManager> mApiManagerProvider;

  public BuyServicePresenter_MembersInjector(Provider<ApiManager> mApiManagerProvider) {
    this.mApiManagerProvider = mApiManagerProvider;
  }

  public static MembersInjector<BuyServicePresenter> create(
      Provider<ApiManager> mApiManagerProvider) {
    return new BuyServicePresenter_MembersInjector(mApiManagerProvider);
  }

  @Override
  public void injectMembers(BuyServicePresenter instance) {
    BasePresenter_MembersInjector.injectMApiManager(instance, mApiManagerProvider.get());
  }
}
