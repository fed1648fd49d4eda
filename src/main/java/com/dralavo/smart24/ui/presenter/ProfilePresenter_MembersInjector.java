/*
 * Sets the ApiManager field that ProfilePresenter inherits from BasePresenter on an instance that
 * already exists. One ApiManager provider is held, and it is asked for a value on every
 * injectMembers call. The field write itself is delegated to BasePresenter_MembersInjector.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfilePresenter_MembersInjector implements MembersInjector<ProfilePresenter> {
  private final Provider<ApiManager> apiManagerProvider;

  public ProfilePresenter_MembersInjector(Provider<ApiManager> apiManagerProvider) {
    this.apiManagerProvider = apiManagerProvider;
  }

  public static MembersInjector<ProfilePresenter> create(
      Provider<ApiManager> apiManagerProvider) {
    return new ProfilePresenter_MembersInjector(apiManagerProvider);
  }

  @Override
  public void injectMembers(ProfilePresenter instance) {
    BasePresenter_MembersInjector.injectMApiManager(instance, apiManagerProvider.get());
  }
}
