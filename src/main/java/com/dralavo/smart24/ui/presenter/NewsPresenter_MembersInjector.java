/*
 * Sets the ApiManager field declared in BasePresenter on an already built NewsPresenter. The Bus
 * is set only through the constructor, never here.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsPresenter_MembersInjector implements MembersInjector<NewsPresenter> {
  private final Provider<ApiManager> mApiManagerProvider;

  public NewsPresenter_MembersInjector(Provider<ApiManager> mApiManagerProvider) {  
    this.mApiManagerProvider = mApiManagerProvider;
  }

  public static MembersInjector<NewsPresenter> create(Provider<ApiManager> mApiManagerProvider) {  
    return new NewsPresenter_MembersInjector(mApiManagerProvider);
  }

  @Override
  public void injectMembers(NewsPresenter instance) {  
    // Reads the provider again on every injectMembers call.
    BasePresenter_MembersInjector.injectMApiManager(instance, mApiManagerProvider.get());
  }
}
