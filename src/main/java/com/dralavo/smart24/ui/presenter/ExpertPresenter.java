package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.events.ExpertEvent;
import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter;
import com.dralavo.smart24.ui.presenter.view.ExpertView;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Forwards the chosen expert option through the bus and makes no API calls.
 */
public class ExpertPresenter extends BasePresenter<ExpertView> {

    @Inject
    public ExpertPresenter(ApiManager apiManager, Bus bus) {
        super(apiManager, bus);
    }

    /**
     * Does not touch the view, so it works even when no view is attached. Subscribers to
     * ExpertEvent receive the option unchanged.
     */
    public void expert(int option) {
        getBus().post(new ExpertEvent(option));
    }
}
