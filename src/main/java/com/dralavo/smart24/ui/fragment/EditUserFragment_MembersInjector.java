/*
 * Fills EditUserFragment's three injected fields, the presenter, PrefManager and Utils, each from
 * its own Provider. injectMembers takes one value from each provider per call, in that order, and
 * assigns it through a static helper. Each helper can also be called directly with a value
 * obtained elsewhere.
 */
package com.dralavo.smart24.ui.fragment;

import com.dralavo.smart24.common.Utils;
import com.dralavo.smart24.manager.PrefManager;
import com.dralavo.smart24.ui.presenter.EditUserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditUserFragment_MembersInjector implements MembersInjector<EditUserFragment> {
  /**
   * Providers are held instead of values, so each injectMembers call asks them again; whether
   * instances are shared depends on their scope.
   */
  private final Provider<EditUserPresenter> mEditUserPresenterProvider;

  private final Provider<PrefManager> mPrefManagerProvider;

  private final Provider<Utils> mUtilsProvider;

  public EditUserFragment_MembersInjector(Provider<EditUserPresenter> mEditUserPresenterProvider,
      Provider<PrefManager> mPrefManagerProvider, Provider<Utils> mUtilsProvider) {
    this.mEditUserPresenterProvider = mEditUserPresenterProvider;
    this.mPrefManagerProvider = mPrefManagerProvider;
    this.mUtilsProvider = mUtilsProvider;
  }

  public static MembersInjector<EditUserFragment> create(
      Provider<EditUserPresenter> mEditUserPresenterProvider,
      Provider<PrefManager> mPrefManagerProvider, Provider<Utils> mUtilsProvider) {
    return new EditUserFragment_MembersInjector(mEditUserPresenterProvider, mPrefManagerProvider, mUtilsProvider);
  }

  /**
   * initViews reads mPrefManager and onActivityResult reads mUtils, so this must run before either
   * of them or they meet null fields.
   */
  @Override
  public void injectMembers(EditUserFragment instance) {
    injectMEditUserPresenter(instance, mEditUserPresenterProvider.get());
    injectMPrefManager(instance, mPrefManagerProvider.get());
    injectMUtils(instance, mUtilsProvider.get());
  }

  public static void injectMEditUserPresenter(EditUserFragment instance,
      EditUserPresenter mEditUserPresenter) {
    instance.mEditUserPresenter = mEditUserPresenter;
  }

  /**
   * Package-private access lets this helper write the field directly, without a setter on the
   * fragment.
   */
  public static void injectMPrefManager(EditUserFragment instance, PrefManager mPrefManager) {
    instance.mPrefManager = mPrefManager;
  }

  public static void injectMUtils(EditUserFragment instance, Utils mUtils) {
    instance.mUtils = mUtils;
  }
}
