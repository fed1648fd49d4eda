/*
 * Supplies a HomeActivityPresenter with its SocialNetworkManager by writing the
 * mSocialNetworkManager field directly. injectMembers takes the value from a Provider, and the
 * static injectMSocialNetworkManager does the write, so other code can also set the field with a
 * value it already holds.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.manager.SocialNetworkManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivityPresenter_MembersInjector implements MembersInjector<HomeActivityPresenter> {
  private final Provider<SocialNetworkManager> mSocialNetworkManagerProvider;

  public HomeActivityPresenter_MembersInjector(Provider<SocialNetworkManager> mSocialNetworkManagerProvider) {
    this.mSocialNetworkManagerProvider = mSocialNetworkManagerProvider;
  }

  public static MembersInjector<HomeActivityPresenter> create(Provider<SocialNetworkManager> mSocialNetworkManagerProvider) {
    return new HomeActivityPresenter_MembersInjector(mSocialNetworkManagerProvider);
  }

  @Override
  public void injectMembers(HomeActivityPresenter instance) {
    // get() runs once for each injection, so whether presenters share one manager depends on what
    // the provider returns.
    injectMSocialNetworkManager(instance, mSocialNetworkManagerProvider.get());
  }

  public static void injectMSocialNetworkManager(HomeActivityPresenter instance, SocialNetworkManager mSocialNetworkManager) {
    instance.mSocialNetworkManager = mSocialNetworkManager;
  }
}
