/*
 * Sets the ApiManager field declared in BasePresenter on an existing PeriodBackupPresenter. The
 * Bus is not touched here and is supplied only through the constructor.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeriodBackupPresenter_MembersInjector
    implements MembersInjector<PeriodBackupPresenter> {
  private final Provider<ApiManager> mApiManagerProvider;

  public PeriodBackupPresenter_MembersInjector(Provider<ApiManager> mApiManagerProvider) {  
    this.mApiManagerProvider = mApiManagerProvider;
  }

  public static MembersInjector<PeriodBackupPresenter> create(
      Provider<ApiManager> mApiManagerProvider) {  
    return new PeriodBackupPresenter_MembersInjector(mApiManagerProvider);
  }

  @Override
  public void injectMembers(PeriodBackupPresenter instance) {  
    // Reads the provider again on every call instead of keeping an earlier value.
    BasePresenter_MembersInjector.injectMApiManager(instance, mApiManagerProvider.get());
  }
}
