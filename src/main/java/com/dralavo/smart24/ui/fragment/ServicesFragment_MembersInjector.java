/*
 * Fills three non-private fields of ServicesFragment, each from its own Provider: the presenter,
 * the PrefManager and the Utils instance. Each injectMembers call takes one value from each
 * provider in that order and assigns it through a static method, and those methods can also be
 * used on their own. Other fields of the fragment, such as mDownloadManager, are not set here.
 */
package com.dralavo.smart24.ui.fragment;

import com.dralavo.smart24.common.Utils;
import com.dralavo.smart24.manager.PrefManager;
import com.dralavo.smart24.ui.presenter.ServicesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServicesFragment_MembersInjector implements MembersInjector<ServicesFragment> {
  private final Provider<ServicesPresenter> mServicesPresenterProvider;

  private final Provider<PrefManager> mPrefManagerProvider;

  private final Provider<Utils> mUtilsProvider;

  public ServicesFragment_MembersInjector(
      Provider<ServicesPresenter> mServicesPresenterProvider,
      Provider<PrefManager> mPrefManagerProvider,
      Provider<Utils> mUtilsProvider) {
    this.mServicesPresenterProvider = mServicesPresenterProvider;
    this.mPrefManagerProvider = mPrefManagerProvider;
    this.mUtilsProvider = mUtilsProvider;
  }

  public static MembersInjector<ServicesFragment> create(
      Provider<ServicesPresenter> mServicesPresenterProvider,
      Provider<PrefManager> mPrefManagerProvider,
      Provider<Utils> mUtilsProvider) {
    return new ServicesFragment_MembersInjector(
        mServicesPresenterProvider, mPrefManagerProvider, mUtilsProvider);
  }

  @Override
  public void injectMembers(ServicesFragment instance) {
    // Each get() may return a new or a shared instance, depending on how the binding is scoped.
    injectMServicesPresenter(instance, mServicesPresenterProvider.get());
    injectMPrefManager(instance, mPrefManagerProvider.get());
    injectMUtils(instance, mUtilsProvider.get());
  }

  public static void injectMServicesPresenter(
      ServicesFragment instance, ServicesPresenter mServicesPresenter) {
    instance.mServicesPresenter = mServicesPresenter;
  }

  public static void injectMPrefManager(ServicesFragment instance, PrefManager mPrefManager) {
    instance.mPrefManager = mPrefManager;
  }

  public static void injectMUtils(ServicesFragment instance, Utils mUtils) {
    instance.mUtils = mUtils;
  }
}
