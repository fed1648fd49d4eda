/*
 * Fills DevelopersFragment's injected field during member injection. injectMembers asks the
 * provider for one DevelopersPresenter on each call and hands it to the static helper, which can
 * also be called directly with a presenter obtained elsewhere.
 */
package com.dralavo.smart24.ui.fragment;

import com.dralavo.smart24.ui.presenter.DevelopersPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the package-private mDevelopersPresenter field from its provider.
 */
public final class DevelopersFragment_MembersInjector implements MembersInjector<DevelopersFragment> {
  /**
   * The provider is held instead of a value, so whether fragments share a presenter depends on how
   * the provider is scoped.
   */
  private final Provider<DevelopersPresenter> mDevelopersPresenterProvider;

  public DevelopersFragment_MembersInjector(Provider<DevelopersPresenter> mDevelopersPresenterProvider) {
    this.mDevelopersPresenterProvider = mDevelopersPresenterProvider;
  }

  public static MembersInjector<DevelopersFragment> create(Provider<DevelopersPresenter> mDevelopersPresenterProvider) {
    return new DevelopersFragment_MembersInjector(mDevelopersPresenterProvider);
  }

  @Override
  public void injectMembers(DevelopersFragment instance) {
    injectMDevelopersPresenter(instance, mDevelopersPresenterProvider.get());
  }

  public static void injectMDevelopersPresenter(DevelopersFragment instance,
      DevelopersPresenter mDevelopersPresenter) {
    instance.mDevelopersPresenter = mDevelopersPresenter;
  }
}
