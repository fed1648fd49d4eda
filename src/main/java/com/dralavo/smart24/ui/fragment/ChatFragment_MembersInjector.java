/*
 * Supplies a ChatFragment's presenter, Utils and PrefManager fields from providers that are held
 * from construction on. injectMembers pulls one value from each provider and passes it to the
 * matching static setter, which assigns the fragment's field directly. Those setters can also be
 * used alone to set one field.
 */
package com.dralavo.smart24.ui.fragment;

import com.dralavo.smart24.common.Utils;
import com.dralavo.smart24.manager.PrefManager;
import com.dralavo.smart24.ui.presenter.ChatPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  private final Provider<ChatPresenter> mChatPresenterProvider;

  private final Provider<Utils> mUtilsProvider;

  private final Provider<PrefManager> mPrefManagerProvider;

  public ChatFragment_MembersInjector(
      Provider<ChatPresenter> mChatPresenterProvider,
      Provider<Utils> mUtilsProvider,
      Provider<PrefManager> mPrefManagerProvider) {
    this.mChatPresenterProvider = mChatPresenterProvider;
    this.mUtilsProvider = mUtilsProvider;
    this.mPrefManagerProvider = mPrefManagerProvider;
  }

  public static MembersInjector<ChatFragment> create(
      Provider<ChatPresenter> mChatPresenterProvider,
      Provider<Utils> mUtilsProvider,
      Provider<PrefManager> mPrefManagerProvider) {
    return new ChatFragment_MembersInjector(
        mChatPresenterProvider, mUtilsProvider, mPrefManagerProvider);
  }

  /**
   * Unlike the BuyServiceFragment injector, this one fetches Utils before PrefManager. Each get()
   * may return a new or a shared object, depending on the provider.
   */
  @Override
  public void injectMembers(ChatFragment instance) {
    injectMChatPresenter(instance, mChatPresenterProvider.get());
    injectMUtils(instance, mUtilsProvider.get());
    injectMPrefManager(instance, mPrefManagerProvider.get());
  }

  /**
   * The fragment field must not be private, since it is written directly from this package rather
   * than through a setter.
   */
  public static void injectMChatPresenter(ChatFragment instance, ChatPresenter mChatPresenter) {
    instance.mChatPresenter = mChatPresenter;
  }

  public static void injectMUtils(ChatFragment instance, Utils mUtils) {
    instance.mUtils = mUtils;
  }

  public static void injectMPrefManager(ChatFragment instance, PrefManager mPrefManager) {
    instance.mPrefManager = mPrefManager;
  }
}
