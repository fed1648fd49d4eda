package com.dralavo.smart24.ui.viewstate;

import android.os.Bundle;

import com.dralavo.smart24.ui.activity.mosby.RestoreableViewState;
import com.dralavo.smart24.ui.presenter.view.HomeActivityView;

/**
 * Holds no state: restoring hands back this same instance, saving writes nothing to the bundle,
 * and apply leaves the view unchanged.
 */
public class HomeActivityViewState implements RestoreableViewState<HomeActivityView> {

    @Override
    public RestoreableViewState<HomeActivityView> restoreInstanceState(Bundle in) {
        return this;
    }

    @Override
    public void saveInstanceState(Bundle out) {

    }

    @Override
    public void apply(HomeActivityView view, boolean retained) {

    }
}
