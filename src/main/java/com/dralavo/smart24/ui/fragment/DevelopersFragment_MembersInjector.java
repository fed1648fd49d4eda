package com.dralavo.smart24.ui.fragment;

import com.dralavo.smart24.ui.presenter.DevelopersPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the package-private mAboutPresenter field from its provider.
 */
public final class DevelopersFragment_MembersInjector implements MembersInjector<DevelopersFragment> {
  private final Provider<DevelopersPresenter> mAboutPresenterProvider;

  public DevelopersFragment_MembersInjector(Provider<DevelopersPresenter> mAboutPresenterProvider) {
    this.mAboutPresenterProvider = mAboutPresenterProvider;
  }

  public static MembersInjector<DevelopersFragment> create(Provider<DevelopersPresenter> mAboutPresenterProvider) {
    return new DevelopersFragment_MembersInjector(mAboutPresenterProvider);
  }

  @Override
  public void injectMembers(DevelopersFragment instance) {
    // Asks the provider on every injection. Whether the instance is shared depends on the
    // provider's scope.
    injectMAboutPresenter(instance, mAboutPresenterProvider.get());
  }

  public static void injectMAboutPresenter(DevelopersFragment instance,
      DevelopersPresenter mAboutPresenter) {
    instance.mAboutPresenter = mAboutPresenter;
  }
}
