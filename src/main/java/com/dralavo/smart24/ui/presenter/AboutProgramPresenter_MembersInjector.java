/*
 * Sets the inherited ApiManager field on an AboutProgramPresenter that already exists. create
 * wraps a Provider, and each injectMembers call asks it for a value and passes that to
 * BasePresenter_MembersInjector.injectMApiManager; the Bus is not touched here.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutProgramPresenter_MembersInjector
    implements MembersInjector<AboutProgramPresenter> {
  private final Provider<ApiManager> mApiManagerProvider;

  public AboutProgramPresenter_MembersInjector(Provider<ApiManager> mApiManagerProvider) {
    this.mApiManagerProvider = mApiManagerProvider;
  }

  public static MembersInjector<AboutProgramPresenter> create(
      Provider<ApiManager> mApiManagerProvider) {
    return new AboutProgramPresenter_MembersInjector(mApiManagerProvider);
  }

  @Override
  public void injectMembers(AboutProgramPresenter instance) {
    BasePresenter_MembersInjector.injectMApiManager(instance, mApiManagerProvider.get());
  }
}
