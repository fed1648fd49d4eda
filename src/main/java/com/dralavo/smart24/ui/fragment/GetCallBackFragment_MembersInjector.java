/*
 * Dagger member injection for GetCallBackFragment. injectMembers takes one value from each of the
 * three providers and passes it to the static setter for that field: presenter first, then Utils,
 * then PrefManager. Because the setters assign the fragment's fields from another class, those
 * fields cannot be private.
 */
package com.dralavo.smart24.ui.fragment;

import com.dralavo.smart24.common.Utils;
import com.dralavo.smart24.manager.PrefManager;
import com.dralavo.smart24.ui.presenter.GetCallbackPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter, Utils and PrefManager fields of an already constructed GetCallBackFragment.
 * Each injectMembers call asks every provider for a value again.
 */
public final class GetCallBackFragment_MembersInjector implements MembersInjector<GetCallBackFragment> {
  private final Provider<GetCallbackPresenter> mPresenterProvider;

  private final Provider<Utils> mUtilsProvider;

  private final Provider<PrefManager> mPrefManagerProvider;

  public GetCallBackFragment_MembersInjector(
      Provider<GetCallbackPresenter> mPresenterProvider, 
      Provider<Utils> mUtilsProvider, 
      Provider<PrefManager> mPrefManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mUtilsProvider = mUtilsProvider;
    this.mPrefManagerProvider = mPrefManagerProvider;
  }

  public static MembersInjector<GetCallBackFragment> create(
      Provider<GetCallbackPresenter> mPresenterProvider, 
      Provider<Utils> mUtilsProvider, 
      Provider<PrefManager> mPrefManagerProvider) {
    return new GetCallBackFragment_MembersInjector(mPresenterProvider, mUtilsProvider, mPrefManagerProvider);
  }

  /**
   * If a provider throws, the fields set before it keep their values and the later fields stay
   * unset.
   */
  @Override
  public void injectMembers(GetCallBackFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectMUtils(instance, mUtilsProvider.get());
    injectMPrefManager(instance, mPrefManagerProvider.get());
  }

  /**
   * Stores the given presenter as is, null included, and replaces any presenter injected earlier.
   */
  public static void injectMPresenter(
      GetCallBackFragment instance, GetCallbackPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMUtils(
      GetCallBackFragment instance, Utils mUtils) {
    instance.mUtils = mUtils;
  }

  public static void injectMPrefManager(
      GetCallBackFragment instance, PrefManager mPrefManager) {
    instance.mPrefManager = mPrefManager;
  }
}
