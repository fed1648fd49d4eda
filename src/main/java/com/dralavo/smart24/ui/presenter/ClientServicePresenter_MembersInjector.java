/*
 * Performs field injection on a ClientServicePresenter that already exists: injectMembers takes an
 * ApiManager from the provider and hands it to BasePresenter_MembersInjector, which sets the field
 * declared on the base presenter.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClientServicePresenter_MembersInjector implements MembersInjector<ClientServicePresenter> {
  private final Provider<ApiManager> mApiManagerProvider;

  public ClientServicePresenter_MembersInjector(Provider<ApiManager> mApiManagerProvider) {
    this.mApiManagerProvider = mApiManagerProvider;
  }

  public static MembersInjector<ClientServicePresenter> create(Provider<ApiManager> mApiManagerProvider) {
      return new ClientServicePresenter_MembersInjector(mApiManagerProvider);
  }

  @Override
  public void injectMembers(ClientServicePresenter instance) {
    // The provider is called on every injection, so each instance gets whatever the provider
    // returns at that moment.
    BasePresenter_MembersInjector.injectMApiManager(instance, mApiManagerProvider.get());
  }
}
