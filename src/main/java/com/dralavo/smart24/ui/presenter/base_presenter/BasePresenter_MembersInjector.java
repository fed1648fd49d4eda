/*
 * Writes the ApiManager field of BasePresenter for Dagger. The static injectMApiManager does the
 * actual write and is also called by the ServicesPresenter and UtilityPresenter injectors and the
 * presenter factories; injectMembers only fetches a value and delegates.
 */
package com.dralavo.smart24.ui.presenter.base_presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.view.base_view.MvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePresenter_MembersInjector<V extends MvpView> implements MembersInjector<BasePresenter<V>> {
  private final Provider<ApiManager> mApiManagerProvider;

  public BasePresenter_MembersInjector(Provider<ApiManager> mApiManagerProvider) {  
    this.mApiManagerProvider = mApiManagerProvider;
  }

  public static <V extends MvpView> MembersInjector<BasePresenter<V>> create(
      Provider<ApiManager> mApiManagerProvider) {  
      return new BasePresenter_MembersInjector<V>(mApiManagerProvider);
  }

  @Override
  public void injectMembers(BasePresenter<V> instance) {  
    injectMApiManager(instance, mApiManagerProvider.get());
  }

  /**
   * Assigns the package-private field directly, replacing any value the constructor set; a null
   * argument is stored as is.
   */
  public static <V extends MvpView> void injectMApiManager(
      BasePresenter<V> instance, ApiManager mApiManager) {  
    instance.mApiManager = mApiManager;
  }
}
