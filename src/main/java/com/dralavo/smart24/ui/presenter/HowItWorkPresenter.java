/*
 * Presenter typed to HowItWorkView that adds nothing to BasePresenter; its injectable constructor
 * just hands the ApiManager and Bus to the base class.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter;
import com.dralavo.smart24.ui.presenter.view.HowItWorkView;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class HowItWorkPresenter extends BasePresenter<HowItWorkView> {

    @Inject
    public HowItWorkPresenter(ApiManager apiManager, Bus bus) {
        super(apiManager, bus);
    }

}
