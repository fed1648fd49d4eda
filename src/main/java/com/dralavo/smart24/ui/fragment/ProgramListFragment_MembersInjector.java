/*
 * Supplies a ProgramListFragment with its ProgramListPresenter from a Dagger Provider. Each
 * injectMembers call takes one value from the provider and passes it to the static
 * injectMProgramListPresenter, which writes the fragment's package-private field.
 */
package com.dralavo.smart24.ui.fragment;

import com.dralavo.smart24.ui.presenter.ProgramListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramListFragment_MembersInjector implements MembersInjector<ProgramListFragment> {
  private final Provider<ProgramListPresenter> mProgramListPresenterProvider;

  public ProgramListFragment_MembersInjector(
      Provider<ProgramListPresenter> mProgramListPresenterProvider) {
    this.mProgramListPresenterProvider = mProgramListPresenterProvider;
  }

  public static MembersInjector<ProgramListFragment> create(
      Provider<ProgramListPresenter> mProgramListPresenterProvider) {
    return new ProgramListFragment_MembersInjector(mProgramListPresenterProvider);
  }

  @Override
  public void injectMembers(ProgramListFragment instance) {
    injectMProgramListPresenter(instance, mProgramListPresenterProvider.get());
  }

  /**
   * Can be called directly to set a presenter that already exists, with no provider involved.
   */
  public static void injectMProgramListPresenter(ProgramListFragment instance,
      ProgramListPresenter mProgramListPresenter) {
    instance.mProgramListPresenter = mProgramListPresenter;
  }
}
