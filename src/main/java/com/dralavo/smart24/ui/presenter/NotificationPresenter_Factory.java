/*
 * Dagger factory for NotificationPresenter. get() and provideInstance() call the constructor with
 * values from the ApiManager and Bus providers, then set the base class's ApiManager field through
 * BasePresenter_MembersInjector. create() wraps the given providers in a new factory.
 * newNotificationPresenter() builds an instance without that extra field step.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter_MembersInjector;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationPresenter_Factory implements Factory<NotificationPresenter> {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<Bus> busProvider;

  public NotificationPresenter_Factory(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {  
    this.apiManagerProvider = apiManagerProvider;
    this.busProvider = busProvider;
  }

  @Override
  public NotificationPresenter get() {  
    return provideInstance(apiManagerProvider, busProvider);
  }

  public static NotificationPresenter provideInstance(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {  
    NotificationPresenter instance =
        new NotificationPresenter(apiManagerProvider.get(), busProvider.get());
    // Asks the ApiManager provider again instead of reusing the constructor's value. Whether both
    // are the same object depends on the provider's scope.
    BasePresenter_MembersInjector.injectMApiManager(instance, apiManagerProvider.get());
    return instance;
  }

  public static NotificationPresenter_Factory create(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {  
    return new NotificationPresenter_Factory(apiManagerProvider, busProvider);
  }

  public static NotificationPresenter newNotificationPresenter(
      ApiManager mApiManager, Bus mBus) {  
    return new NotificationPresenter(mApiManager, mBus);
  }
}
