/*
 * Sets the three @Inject fields of a ProfileFragment from providers. injectMembers takes one value
 * from each provider in turn and assigns it through the static helpers, which write the
 * package-visible fields directly. create is a factory that builds the same object as the
 * constructor.
 */
package com.dralavo.smart24.ui.fragment;

import com.dralavo.smart24.common.Utils;
import com.dralavo.smart24.manager.PrefManager;
import com.dralavo.smart24.ui.presenter.ProfilePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<ProfilePresenter> mProfilePresenterProvider;

  private final Provider<PrefManager> mPrefManagerProvider;

  private final Provider<Utils> mUtilsProvider;

  public ProfileFragment_MembersInjector(
      Provider<ProfilePresenter> mProfilePresenterProvider,
      Provider<PrefManager> mPrefManagerProvider,
      Provider<Utils> mUtilsProvider) {
    this.mProfilePresenterProvider = mProfilePresenterProvider;
    this.mPrefManagerProvider = mPrefManagerProvider;
    this.mUtilsProvider = mUtilsProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<ProfilePresenter> mProfilePresenterProvider,
      Provider<PrefManager> mPrefManagerProvider,
      Provider<Utils> mUtilsProvider) {
    return new ProfileFragment_MembersInjector(
        mProfilePresenterProvider, mPrefManagerProvider, mUtilsProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    injectMProfilePresenter(instance, mProfilePresenterProvider.get());
    injectMPrefManager(instance, mPrefManagerProvider.get());
    injectMUtils(instance, mUtilsProvider.get());
  }

  /**
   * Static, so one field can be set without an injector instance. It needs this package because
   * the target fields are package-private.
   */
  public static void injectMProfilePresenter(
      ProfileFragment instance, ProfilePresenter mProfilePresenter) {
    instance.mProfilePresenter = mProfilePresenter;
  }

  public static void injectMPrefManager(ProfileFragment instance, PrefManager mPrefManager) {
    instance.mPrefManager = mPrefManager;
  }

  public static void injectMUtils(ProfileFragment instance, Utils mUtils) {
    instance.mUtils = mUtils;
  }
}
