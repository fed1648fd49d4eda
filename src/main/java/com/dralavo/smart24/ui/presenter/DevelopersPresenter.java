/*
 * Presenter for the developers view that adds no behaviour of its own and only passes ApiManager
 * and Bus through an injectable constructor to BasePresenter.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter;
import com.dralavo.smart24.ui.presenter.view.DevelopersView;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class DevelopersPresenter extends BasePresenter<DevelopersView> {

    @Inject
    public DevelopersPresenter(ApiManager apiManager, Bus bus) {
        super(apiManager, bus);
    }

}
