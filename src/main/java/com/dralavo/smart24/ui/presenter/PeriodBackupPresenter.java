/*
 * Presenter for a PeriodBackupView that adds nothing to BasePresenter. It only passes the
 * ApiManager and Bus to the base constructor.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter;
import com.dralavo.smart24.ui.presenter.view.PeriodBackupView;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class PeriodBackupPresenter extends BasePresenter<PeriodBackupView> {

    @Inject
    public PeriodBackupPresenter(ApiManager mApiManager, Bus mBus) {
        super(mApiManager, mBus);
    }
}
