/*
 * Sets the inherited ApiManager field on a ChatPresenter that already exists. create wraps a
 * Provider, and each injectMembers call takes one value from it and passes it to
 * BasePresenter_MembersInjector.injectMApiManager.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatPresenter_MembersInjector implements MembersInjector<ChatPresenter> {
  private final Provider<ApiManager> mApiManagerProvider;

  public ChatPresenter_MembersInjector(Provider<ApiManager> mApiManagerProvider) {
    this.mApiManagerProvider = mApiManagerProvider;
  }

  public static MembersInjector<ChatPresenter> create(Provider<ApiManager> mApiManagerProvider) {
    return new ChatPresenter_MembersInjector(mApiManagerProvider);
  }

  @Override
  public void injectMembers(ChatPresenter instance) {
    BasePresenter_MembersInjector.injectMApiManager(instance, mApiManagerProvider.get());
  }
}
