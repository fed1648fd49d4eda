/*
 * Dagger members injector for ForgetPasswordFragment with one dependency. create and the
 * constructor only store the Provider. On each call, injectMembers draws an instance from the
 * Provider and passes it to the static setter. The setter assigns the package-private
 * mForgetPasswordPresenter field, which is the one createPresenter returns, so that field must
 * stay visible to this package.
 */
package com.dralavo.smart24.ui.fragment;

import com.dralavo.smart24.ui.presenter.ForgetPasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPasswordFragment_MembersInjector
    implements MembersInjector<ForgetPasswordFragment> {
  private final Provider<ForgetPasswordPresenter> mForgetPasswordPresenterProvider;

  public ForgetPasswordFragment_MembersInjector(
      Provider<ForgetPasswordPresenter> mForgetPasswordPresenterProvider) {
    this.mForgetPasswordPresenterProvider = mForgetPasswordPresenterProvider;
  }

  public static MembersInjector<ForgetPasswordFragment> create(
      Provider<ForgetPasswordPresenter> mForgetPasswordPresenterProvider) {
    return new ForgetPasswordFragment_MembersInjector(mForgetPasswordPresenterProvider);
  }

  @Override
  public void injectMembers(ForgetPasswordFragment instance) {
    injectMForgetPasswordPresenter(instance, mForgetPasswordPresenterProvider.get());
  }

  public static void injectMForgetPasswordPresenter(ForgetPasswordFragment instance,
      ForgetPasswordPresenter mForgetPasswordPresenter) {
    instance.mForgetPasswordPresenter = mForgetPasswordPresenter;
  }
}
