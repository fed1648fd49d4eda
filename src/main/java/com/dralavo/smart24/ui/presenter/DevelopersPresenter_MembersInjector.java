/*
 * Injects the ApiManager field that DevelopersPresenter inherits from its base presenter. The
 * provider passed to create is kept, and injectMembers passes its current value to
 * BasePresenter_MembersInjector.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DevelopersPresenter_MembersInjector implements MembersInjector<DevelopersPresenter> {
  private final Provider<ApiManager> mApiManagerProvider;

  public DevelopersPresenter_MembersInjector(Provider<ApiManager> mApiManagerProvider) {
    this.mApiManagerProvider = mApiManagerProvider;
  }

  public static MembersInjector<DevelopersPresenter> create(Provider<ApiManager> mApiManagerProvider) {
      return new DevelopersPresenter_MembersInjector(mApiManagerProvider);
  }

  @Override
  public void injectMembers(DevelopersPresenter instance) {
    // The provider is queried anew each time, so separate injections may receive different
    // objects, depending on its binding.
    BasePresenter_MembersInjector.injectMApiManager(instance, mApiManagerProvider.get());
  }
}
