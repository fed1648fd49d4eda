/*
 * Presenter for a ProgramDetailedView whose @Inject constructor receives ApiManager and Bus and
 * passes both straight to BasePresenter.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter;
import com.dralavo.smart24.ui.presenter.view.ProgramDetailedView;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class ProgramDetailedPresenter extends BasePresenter<ProgramDetailedView> {
    @Inject
    public ProgramDetailedPresenter(ApiManager apiManager, Bus bus) {
        super(apiManager, bus);
    }

    public void callBack() {

    }
}
