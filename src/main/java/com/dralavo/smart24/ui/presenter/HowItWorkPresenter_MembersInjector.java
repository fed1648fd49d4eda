/*
 * Runs member injection on an existing HowItWorkPresenter. Each injectMembers call pulls a fresh
 * ApiManager from the provider and hands it to BasePresenter_MembersInjector.injectMApiManager,
 * mirroring the step HowItWorkPresenter_Factory runs after construction. No Bus is supplied here.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HowItWorkPresenter_MembersInjector implements MembersInjector<HowItWorkPresenter> {
  private final Provider<ApiManager> mApiManagerProvider;

  public HowItWorkPresenter_MembersInjector(Provider<ApiManager> mApiManagerProvider) {
    this.mApiManagerProvider = mApiManagerProvider;
  }

  public static MembersInjector<HowItWorkPresenter> create(Provider<ApiManager> mApiManagerProvider) {
    return new HowItWorkPresenter_MembersInjector(mApiManagerProvider);
  }

  @Override
  public void injectMembers(HowItWorkPresenter instance) {
    BasePresenter_MembersInjector.injectMApiManager(instance, mApiManagerProvider.get());
  }
}
