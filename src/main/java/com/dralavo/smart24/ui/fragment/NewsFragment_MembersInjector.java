/*
 * Fills the three injected fields of NewsFragment from providers. The constructor or create stores
 * one provider per field. injectMembers takes one value from each provider and writes it into the
 * fragment through the static helpers, in a fixed order: presenter, preferences, then utils.
 */
package com.dralavo.smart24.ui.fragment;

import com.dralavo.smart24.common.Utils;
import com.dralavo.smart24.manager.PrefManager;
import com.dralavo.smart24.ui.presenter.NewsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsFragment_MembersInjector implements MembersInjector<NewsFragment> {
  private final Provider<NewsPresenter> mNewsPresenterProvider;

  private final Provider<PrefManager> mPrefManagerProvider;

  private final Provider<Utils> mUtilsProvider;

  public NewsFragment_MembersInjector(Provider<NewsPresenter> mNewsPresenterProvider,
      Provider<PrefManager> mPrefManagerProvider,
      Provider<Utils> mUtilsProvider) {
    this.mNewsPresenterProvider = mNewsPresenterProvider;
    this.mPrefManagerProvider = mPrefManagerProvider;
    this.mUtilsProvider = mUtilsProvider;
  }

  public static MembersInjector<NewsFragment> create(
      Provider<NewsPresenter> mNewsPresenterProvider,
      Provider<PrefManager> mPrefManagerProvider,
      Provider<Utils> mUtilsProvider) {
    return new NewsFragment_MembersInjector(
        mNewsPresenterProvider, mPrefManagerProvider, mUtilsProvider);
  }

  /**
   * Each call does a get() on every provider. Whether that returns a new object or a shared one
   * depends on how the provider was bound.
   */
  @Override
  public void injectMembers(NewsFragment instance) {
    injectMNewsPresenter(instance, mNewsPresenterProvider.get());
    injectMPrefManager(instance, mPrefManagerProvider.get());
    injectMUtils(instance, mUtilsProvider.get());
  }

  /**
   * Writes the field directly, which works only because the fragment field is not private and this
   * class is in the same package.
   */
  public static void injectMNewsPresenter(
      NewsFragment instance, NewsPresenter mNewsPresenter) {
    instance.mNewsPresenter = mNewsPresenter;
  }

  public static void injectMPrefManager(NewsFragment instance, PrefManager mPrefManager) {
    instance.mPrefManager = mPrefManager;
  }

  public static void injectMUtils(NewsFragment instance, Utils mUtils) {
    instance.mUtils = mUtils;
  }
}
