/*
 * Gives the home screen a view state that keeps nothing. apply and saveInstanceState do nothing,
 * and restoreInstanceState returns this same instance, so restoring from a bundle always yields a
 * non-null state that changes no view.
 */
package com.dralavo.smart24.ui.activity.mosby;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dralavo.smart24.ui.presenter.view.HomeActivityView;

public class HomeActivityViewState implements RestoreableViewState<HomeActivityView> {
    @Override
    public void apply(HomeActivityView view, boolean retained) {

    }

    @Override
    public void saveInstanceState(@NonNull Bundle out) {

    }

    @Override
    public RestoreableViewState<HomeActivityView> restoreInstanceState(Bundle in) {
        return this;
    }


}
