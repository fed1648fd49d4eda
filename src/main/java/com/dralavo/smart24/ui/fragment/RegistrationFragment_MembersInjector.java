/*
 * Fills RegistrationFragment.mRegistrationPresenter from a Provider. injectMembers takes one
 * instance from the provider per call and assigns it through the static
 * injectMRegistrationPresenter, which can also be called on its own. The field is written from
 * this class, so it must not be private in the fragment.
 */
package com.dralavo.smart24.ui.fragment;

import com.dralavo.smart24.ui.presenter.RegistrationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationFragment_MembersInjector
    implements MembersInjector<RegistrationFragment> {
  private final Provider<RegistrationPresenter> mRegistrationPresenterProvider;

  public RegistrationFragment_MembersInjector(
      Provider<RegistrationPresenter> mRegistrationPresenterProvider) {
    this.mRegistrationPresenterProvider = mRegistrationPresenterProvider;
  }

  public static MembersInjector<RegistrationFragment> create(
      Provider<RegistrationPresenter> mRegistrationPresenterProvider) {
    return new RegistrationFragment_MembersInjector(mRegistrationPresenterProvider);
  }

  @Override
  public void injectMembers(RegistrationFragment instance) {
    injectMRegistrationPresenter(instance, mRegistrationPresenterProvider.get());
  }

  public static void injectMRegistrationPresenter(
      RegistrationFragment instance, RegistrationPresenter mRegistrationPresenter) {
    instance.mRegistrationPresenter = mRegistrationPresenter;
  }
}
