/*
 * Fills the three injectable fields of a BuyServiceFragment from Dagger providers. The
 * constructor, or the create factory, stores one provider per dependency. injectMembers then asks
 * each provider for a value and hands it to a static setter that writes the fragment's field
 * directly. Each static setter can also be called on its own to set a single field without going
 * through the providers.
 */
package com.dralavo.smart24.ui.fragment;

import com.dralavo.smart24.common.Utils;
import com.dralavo.smart24.manager.PrefManager;
import com.dralavo.smart24.ui.presenter.BuyServicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyServiceFragment_MembersInjector implements MembersInjector<BuyServiceFragment> {
  private final Provider<BuyServicePresenter> mBuyServicePresenterProvider;

  private final Provider<PrefManager> mPrefManagerProvider;

  private final Provider<Utils> mUtilsProvider;

  public BuyServiceFragment_MembersInjector(
      Provider<BuyServicePresenter> mBuyServicePresenterProvider,
      Provider<PrefManager> mPrefManagerProvider,
      Provider<Utils> mUtilsProvider) {
    this.mBuyServicePresenterProvider = mBuyServicePresenterProvider;
    this.mPrefManagerProvider = mPrefManagerProvider;
    this.mUtilsProvider = mUtilsProvider;
  }

  public static MembersInjector<BuyServiceFragment> create(
      Provider<BuyServicePresenter> mBuyServicePresenterProvider,
      Provider<PrefManager> mPrefManagerProvider,
      Provider<Utils> mUtilsProvider) {
    return new BuyServiceFragment_MembersInjector(
        mBuyServicePresenterProvider, mPrefManagerProvider, mUtilsProvider);
  }

  /**
   * Each call runs get() on every provider again, so whether the fragment receives a shared or a
   * fresh object depends on that provider's scope. The order is fixed here as presenter, then
   * preferences, then utils.
   */
  @Override
  public void injectMembers(BuyServiceFragment instance) {
    injectMBuyServicePresenter(instance, mBuyServicePresenterProvider.get());
    injectMPrefManager(instance, mPrefManagerProvider.get());
    injectMUtils(instance, mUtilsProvider.get());
  }

  public static void injectMBuyServicePresenter(
      BuyServiceFragment instance, BuyServicePresenter mBuyServicePresenter) {
    instance.mBuyServicePresenter = mBuyServicePresenter;
  }

  public static void injectMPrefManager(BuyServiceFragment instance, PrefManager mPrefManager) {
    instance.mPrefManager = mPrefManager;
  }

  public static void injectMUtils(BuyServiceFragment instance, Utils mUtils) {
    instance.mUtils = mUtils;
  }
}
