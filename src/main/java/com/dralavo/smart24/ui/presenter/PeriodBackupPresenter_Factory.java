/*
 * Dagger factory for PeriodBackupPresenter. get() and provideInstance() construct it from the
 * ApiManager and Bus providers, then set BasePresenter's ApiManager field through
 * BasePresenter_MembersInjector. create() returns a factory bound to the given providers.
 * newPeriodBackupPresenter() constructs an instance without the field step.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter_MembersInjector;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PeriodBackupPresenter_Factory implements Factory<PeriodBackupPresenter> {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<Bus> busProvider;

  public PeriodBackupPresenter_Factory(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {  
    this.apiManagerProvider = apiManagerProvider;
    this.busProvider = busProvider;
  }

  @Override
  public PeriodBackupPresenter get() {  
    return provideInstance(apiManagerProvider, busProvider);
  }

  public static PeriodBackupPresenter provideInstance(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {  
    PeriodBackupPresenter instance =
        new PeriodBackupPresenter(apiManagerProvider.get(), busProvider.get());
    // Asks the ApiManager provider a second time. Whether this matches the constructor's argument
    // depends on how that provider is scoped.
    BasePresenter_MembersInjector.injectMApiManager(instance, apiManagerProvider.get());
    return instance;
  }

  public static PeriodBackupPresenter_Factory create(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {  
    return new PeriodBackupPresenter_Factory(apiManagerProvider, busProvider);
  }

  public static PeriodBackupPresenter newPeriodBackupPresenter(
      ApiManager mApiManager, Bus mBus) {  
    return new PeriodBackupPresenter(mApiManager, mBus);
  }
}
