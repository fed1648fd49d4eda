/*
 * Dagger members injector that fills ExpertFragment.mPresenter from a Provider. On each call,
 * injectMembers asks the provider for an instance and hands it to the static setter. The setter
 * writes the package-private field directly, so that field must stay non-private and in this
 * package.
 */
package com.dralavo.smart24.ui.fragment;

import com.dralavo.smart24.ui.presenter.ExpertPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExpertFragment_MembersInjector
    implements MembersInjector<ExpertFragment> {
  private final Provider<ExpertPresenter> mPresenterProvider;

  public ExpertFragment_MembersInjector(Provider<ExpertPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ExpertFragment> create(
      Provider<ExpertPresenter> mPresenterProvider) {
    return new ExpertFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ExpertFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ExpertFragment instance, ExpertPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
