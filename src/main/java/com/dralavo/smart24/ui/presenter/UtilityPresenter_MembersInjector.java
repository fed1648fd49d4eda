/*
 * Injects an ApiManager into an existing UtilityPresenter for Dagger, writing the inherited field
 * through the static helper on BasePresenter_MembersInjector.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UtilityPresenter_MembersInjector implements MembersInjector<UtilityPresenter> {
  private final Provider<ApiManager> mApiManagerProvider;

  public UtilityPresenter_MembersInjector(Provider<ApiManager> mApiManagerProvider) {  
    this.mApiManagerProvider = mApiManagerProvider;
  }

  public static MembersInjector<UtilityPresenter> create(Provider<ApiManager> mApiManagerProvider) {  
      return new UtilityPresenter_MembersInjector(mApiManagerProvider);
  }

  @Override
  public void injectMembers(UtilityPresenter instance) {  
    // One Provider.get() per call, so injecting the same presenter twice replaces the earlier
    // ApiManager.
    BasePresenter_MembersInjector.injectMApiManager(instance, mApiManagerProvider.get());
  }

}
