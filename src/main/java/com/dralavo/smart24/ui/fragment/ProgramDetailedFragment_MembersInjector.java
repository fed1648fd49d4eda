/*
 * Copies a ProgramDetailedPresenter from a Dagger Provider into the package-private field of a
 * ProgramDetailedFragment. Each injectMembers call takes a value from the provider and passes it
 * to the static injectMProgramDetailedPresenter. That method can also be called directly with a
 * presenter that already exists.
 */
package com.dralavo.smart24.ui.fragment;

import com.dralavo.smart24.ui.presenter.ProgramDetailedPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramDetailedFragment_MembersInjector implements MembersInjector<ProgramDetailedFragment> {
  private final Provider<ProgramDetailedPresenter> mProgramDetailedPresenterProvider;

  public ProgramDetailedFragment_MembersInjector(
      Provider<ProgramDetailedPresenter> mProgramDetailedPresenterProvider) {
    this.mProgramDetailedPresenterProvider = mProgramDetailedPresenterProvider;
  }

  public static MembersInjector<ProgramDetailedFragment> create(
      Provider<ProgramDetailedPresenter> mProgramDetailedPresenterProvider) {
    return new ProgramDetailedFragment_MembersInjector(mProgramDetailedPresenterProvider);
  }

  @Override
  public void injectMembers(ProgramDetailedFragment instance) {
    // get() is called at injection time, so the provider's scope decides whether fragments share
    // one presenter.
    injectMProgramDetailedPresenter(instance, mProgramDetailedPresenterProvider.get());
  }

  public static void injectMProgramDetailedPresenter(ProgramDetailedFragment instance,
      ProgramDetailedPresenter mProgramDetailedPresenter) {
    instance.mProgramDetailedPresenter = mProgramDetailedPresenter;
  }
}
