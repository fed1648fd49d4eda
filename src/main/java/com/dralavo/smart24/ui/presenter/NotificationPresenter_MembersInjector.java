/*
 * Sets the ApiManager field declared in BasePresenter on an existing NotificationPresenter. The
 * Bus is not handled here; it reaches the presenter only through its constructor.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationPresenter_MembersInjector
    implements MembersInjector<NotificationPresenter> {
  private final Provider<ApiManager> mApiManagerProvider;

  public NotificationPresenter_MembersInjector(Provider<ApiManager> mApiManagerProvider) {  
    this.mApiManagerProvider = mApiManagerProvider;
  }

  public static MembersInjector<NotificationPresenter> create(
      Provider<ApiManager> mApiManagerProvider) {  
    return new NotificationPresenter_MembersInjector(mApiManagerProvider);
  }

  @Override
  public void injectMembers(NotificationPresenter instance) {  
    // Each injectMembers call reads the provider afresh rather than caching a value.
    BasePresenter_MembersInjector.injectMApiManager(instance, mApiManagerProvider.get());
  }
}
