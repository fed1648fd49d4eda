/*
 * Fills the three injectable fields of a HomeFragment from providers. injectMembers asks each
 * provider for a value, in the order presenter, utilities, preference manager, and hands it to a
 * static setter that writes the fragment's field directly. The static setters can also set a
 * single field without any provider.
 */
package com.dralavo.smart24.ui.fragment;

import com.dralavo.smart24.common.Utils;
import com.dralavo.smart24.manager.PrefManager;
import com.dralavo.smart24.ui.presenter.HomeFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomeFragmentPresenter> mHomeFragmentPresenterProvider;

  private final Provider<Utils> mUtilsProvider;

  private final Provider<PrefManager> mPrefManagerProvider;

  public HomeFragment_MembersInjector(
      Provider<HomeFragmentPresenter> mHomeFragmentPresenterProvider, 
      Provider<Utils> mUtilsProvider, 
      Provider<PrefManager> mPrefManagerProvider) {
    this.mHomeFragmentPresenterProvider = mHomeFragmentPresenterProvider;
    this.mUtilsProvider = mUtilsProvider;
    this.mPrefManagerProvider = mPrefManagerProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<HomeFragmentPresenter> mHomeFragmentPresenterProvider, 
      Provider<Utils> mUtilsProvider, 
      Provider<PrefManager> mPrefManagerProvider) {
    return new HomeFragment_MembersInjector(mHomeFragmentPresenterProvider, mUtilsProvider, mPrefManagerProvider);
  }

  /**
   * Every call asks each provider again; whether that yields a shared or a new object depends on
   * how the provider is bound, not on this class.
   */
  @Override
  public void injectMembers(HomeFragment instance) {
    injectMHomeFragmentPresenter(instance, mHomeFragmentPresenterProvider.get());
    injectMUtils(instance, mUtilsProvider.get());
    injectMPrefManager(instance, mPrefManagerProvider.get());
  }

  /**
   * Assigns without a null check, so a null presenter is stored as is.
   */
  public static void injectMHomeFragmentPresenter(
      HomeFragment instance, HomeFragmentPresenter mHomeFragmentPresenter) {
    instance.mHomeFragmentPresenter = mHomeFragmentPresenter;
  }

  public static void injectMUtils(
      HomeFragment instance, Utils mUtils) {
    instance.mUtils = mUtils;
  }

  public static void injectMPrefManager(
      HomeFragment instance, PrefManager mPrefManager) {
    instance.mPrefManager = mPrefManager;
  }
}
