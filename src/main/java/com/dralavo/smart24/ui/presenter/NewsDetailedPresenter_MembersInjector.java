/*
 * Runs member injection on an existing NewsDetailedPresenter. Each injectMembers call takes a
 * fresh ApiManager from the provider and passes it to
 * BasePresenter_MembersInjector.injectMApiManager, the same step NewsDetailedPresenter_Factory
 * runs after construction. No Bus is supplied here; the presenter receives it only through its
 * constructor.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsDetailedPresenter_MembersInjector implements MembersInjector<NewsDetailedPresenter> {
  private final Provider<ApiManager> mApiManagerProvider;

  public NewsDetailedPresenter_MembersInjector(Provider<ApiManager> mApiManagerProvider) {
    this.mApiManagerProvider = mApiManagerProvider;
  }

  public static MembersInjector<NewsDetailedPresenter> create(Provider<ApiManager> mApiManagerProvider) {
    return new NewsDetailedPresenter_MembersInjector(mApiManagerProvider);
  }

  @Override
  public void injectMembers(NewsDetailedPresenter instance) {
    BasePresenter_MembersInjector.injectMApiManager(instance, mApiManagerProvider.get());
  }
}
