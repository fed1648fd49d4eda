/*
 * Sets the one injectable field of a HowItWorkFragment. injectMembers takes a value from the
 * presenter provider and writes it to the fragment's field through the static setter, which other
 * code may also call directly with a presenter.
 */
package com.dralavo.smart24.ui.fragment;

import com.dralavo.smart24.ui.presenter.HowItWorkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HowItWorkFragment_MembersInjector implements MembersInjector<HowItWorkFragment> {
  private final Provider<HowItWorkPresenter> mHowItWorkPresenterProvider;

  public HowItWorkFragment_MembersInjector(Provider<HowItWorkPresenter> mHowItWorkPresenterProvider) {
    this.mHowItWorkPresenterProvider = mHowItWorkPresenterProvider;
  }

  public static MembersInjector<HowItWorkFragment> create(Provider<HowItWorkPresenter> mHowItWorkPresenterProvider) {
    return new HowItWorkFragment_MembersInjector(mHowItWorkPresenterProvider);
  }

  @Override
  public void injectMembers(HowItWorkFragment instance) {
    // The provider is asked on every call, so injecting twice replaces the field.
    injectMHowItWorkPresenter(instance, mHowItWorkPresenterProvider.get());
  }

  public static void injectMHowItWorkPresenter(
      HowItWorkFragment instance, HowItWorkPresenter mHowItWorkPresenter) {
    instance.mHowItWorkPresenter = mHowItWorkPresenter;
  }
}
