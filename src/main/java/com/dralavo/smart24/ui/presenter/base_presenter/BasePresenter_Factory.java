/*
 * Dagger factory for a bare BasePresenter of any view type V. It draws an ApiManager and a Bus,
 * calls the constructor, then reassigns mApiManager through BasePresenter_MembersInjector from a
 * second Provider call. create wraps the Providers; newBasePresenter builds from ready values
 * without the reassignment.
 */
package com.dralavo.smart24.ui.presenter.base_presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.view.base_view.MvpView;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BasePresenter_Factory<V extends MvpView> implements Factory<BasePresenter<V>> {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<Bus> busProvider;

  public BasePresenter_Factory(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {  
    this.apiManagerProvider = apiManagerProvider;
    this.busProvider = busProvider;
  }

  @Override
  public BasePresenter<V> get() {  
    return provideInstance(apiManagerProvider, busProvider);
  }

  public static <V extends MvpView> BasePresenter<V> provideInstance(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    BasePresenter<V> instance =
        new BasePresenter<V>(apiManagerProvider.get(), busProvider.get());
    // The field ends up holding this second result, not necessarily the constructor's argument.
    BasePresenter_MembersInjector.injectMApiManager(instance, apiManagerProvider.get());
    return instance;
  }

  public static <V extends MvpView> BasePresenter_Factory<V> create(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {  
    return new BasePresenter_Factory<V>(apiManagerProvider, busProvider);
  }

  /**
   * V is chosen by the caller and only fixes the view type later passed to attachView.
   */
  public static <V extends MvpView> BasePresenter<V> newBasePresenter(
      ApiManager apiManager, Bus bus) {  
    return new BasePresenter<V>(apiManager, bus);
  }
}
