/*
 * Fills LoginFragment's four @Inject fields as Dagger's MembersInjector. It holds one Provider per
 * field. injectMembers takes one value from each provider and writes it straight into the
 * fragment's field; it does not go through setters. That direct write only works because those
 * fields are package-private and this class shares their package. The static inject methods let a
 * caller set any single field alone.
 */
package com.dralavo.smart24.ui.fragment;

import com.dralavo.smart24.common.Utils;
import com.dralavo.smart24.manager.PrefManager;
import com.dralavo.smart24.manager.SocialNetworkManager;
import com.dralavo.smart24.ui.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<SocialNetworkManager> mSocialNetworkManagerProvider;
  private final Provider<LoginPresenter> mLoginPresenterProvider;
  private final Provider<Utils> mUtilsProvider;
  private final Provider<PrefManager> mPrefManagerProvider;

  public LoginFragment_MembersInjector(
      Provider<SocialNetworkManager> mSocialNetworkManagerProvider,
      Provider<LoginPresenter> mLoginPresenterProvider,
      Provider<Utils> mUtilsProvider,
      Provider<PrefManager> mPrefManagerProvider) {
    // The constructor only stores the providers. No value is resolved until injectMembers runs.
    this.mSocialNetworkManagerProvider = mSocialNetworkManagerProvider;
    this.mLoginPresenterProvider = mLoginPresenterProvider;
    this.mUtilsProvider = mUtilsProvider;
    this.mPrefManagerProvider = mPrefManagerProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<SocialNetworkManager> mSocialNetworkManagerProvider,
      Provider<LoginPresenter> mLoginPresenterProvider,
      Provider<Utils> mUtilsProvider,
      Provider<PrefManager> mPrefManagerProvider) {
    return new LoginFragment_MembersInjector(mSocialNetworkManagerProvider, mLoginPresenterProvider, mUtilsProvider, mPrefManagerProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // Each call asks every provider again, in this fixed order: social network manager, presenter,
    // utils, preferences. Whether the values are new instances depends on the provider.
    injectMSocialNetworkManager(instance, mSocialNetworkManagerProvider.get());
    injectMLoginPresenter(instance, mLoginPresenterProvider.get());
    injectMUtils(instance, mUtilsProvider.get());
    injectMPrefManager(instance, mPrefManagerProvider.get());
  }

  public static void injectMSocialNetworkManager(LoginFragment instance, SocialNetworkManager mSocialNetworkManager) {
    instance.mSocialNetworkManager = mSocialNetworkManager;
  }

  public static void injectMLoginPresenter(LoginFragment instance, LoginPresenter mLoginPresenter) {
    instance.mLoginPresenter = mLoginPresenter;
  }

  public static void injectMUtils(LoginFragment instance, Utils mUtils) {
    instance.mUtils = mUtils;
  }

  public static void injectMPrefManager(LoginFragment instance, PrefManager mPrefManager) {
    instance.mPrefManager = mPrefManager;
  }
}
