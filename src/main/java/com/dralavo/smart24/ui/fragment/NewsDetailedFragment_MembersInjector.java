/*
 * Fills the fragment's two @Inject fields from providers. injectMembers asks each provider for a
 * value on every call, presenter first and then PrefManager, and hands each value to the matching
 * static setter. The static setters write the package-visible fields directly, so they also work
 * without an injector instance.
 */
package com.dralavo.smart24.ui.fragment;

import com.dralavo.smart24.manager.PrefManager;
import com.dralavo.smart24.ui.presenter.NewsDetailedPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsDetailedFragment_MembersInjector implements MembersInjector<NewsDetailedFragment> {
  private final Provider<NewsDetailedPresenter> mNewsDetailedPresenterProvider;

  private final Provider<PrefManager> mPrefManagerProvider;

  public NewsDetailedFragment_MembersInjector(
      Provider<NewsDetailedPresenter> mNewsDetailedPresenterProvider,
      Provider<PrefManager> mPrefManagerProvider) {
    this.mNewsDetailedPresenterProvider = mNewsDetailedPresenterProvider;
    this.mPrefManagerProvider = mPrefManagerProvider;
  }

  public static MembersInjector<NewsDetailedFragment> create(
      Provider<NewsDetailedPresenter> mNewsDetailedPresenterProvider,
      Provider<PrefManager> mPrefManagerProvider) {
    return new NewsDetailedFragment_MembersInjector(mNewsDetailedPresenterProvider, mPrefManagerProvider);
  }

  @Override
  public void injectMembers(NewsDetailedFragment instance) {
    // Each provider is queried anew per injection, so whether the fragment gets a shared or fresh
    // object depends on the provider.
    injectMNewsDetailedPresenter(instance, mNewsDetailedPresenterProvider.get());
    injectMPrefManager(instance, mPrefManagerProvider.get());
  }

  public static void injectMNewsDetailedPresenter(
      NewsDetailedFragment instance, NewsDetailedPresenter mNewsDetailedPresenter) {
    instance.mNewsDetailedPresenter = mNewsDetailedPresenter;
  }

  public static void injectMPrefManager(NewsDetailedFragment instance, PrefManager mPrefManager) {
    instance.mPrefManager = mPrefManager;
  }
}
