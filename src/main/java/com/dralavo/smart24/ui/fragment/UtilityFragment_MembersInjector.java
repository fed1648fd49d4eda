/*
 * A Dagger members injector that fills UtilityFragment's two @Inject fields from providers.
 * injectMembers fetches one instance per provider on each call, the presenter first and then
 * Utils. The static inject methods let a component set a single field directly.
 */
package com.dralavo.smart24.ui.fragment;

import com.dralavo.smart24.common.Utils;
import com.dralavo.smart24.ui.presenter.UtilityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UtilityFragment_MembersInjector implements MembersInjector<UtilityFragment> {
  private final Provider<UtilityPresenter> mUtilityPresenterProvider;

  private final Provider<Utils> mUtilsProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public UtilityFragment_MembersInjector(
      Provider<UtilityPresenter> mUtilityPresenterProvider, Provider<Utils> mUtilsProvider) {
    this.mUtilityPresenterProvider = mUtilityPresenterProvider;
    this.mUtilsProvider = mUtilsProvider;
  }

  public static MembersInjector<UtilityFragment> create(
      Provider<UtilityPresenter> mUtilityPresenterProvider, Provider<Utils> mUtilsProvider) {
    return new UtilityFragment_MembersInjector(mUtilityPresenterProvider, mUtilsProvider);
  }

  @Override
  public void injectMembers(UtilityFragment instance) {
    // get() runs on every injection, so whether fragments share one instance depends on how each
    // provider is scoped.
    injectMUtilityPresenter(instance, mUtilityPresenterProvider.get());
    injectMUtils(instance, mUtilsProvider.get());
  }

  public static void injectMUtilityPresenter(
      UtilityFragment instance, UtilityPresenter mUtilityPresenter) {
    instance.mUtilityPresenter = mUtilityPresenter;
  }

  public static void injectMUtils(UtilityFragment instance, Utils mUtils) {
    instance.mUtils = mUtils;
  }
}
