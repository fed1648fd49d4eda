/*
 * Presenter for UtilityView that makes no ApiManager calls; its one action posts the given button
 * flag as a TeamViewerEvents message on the Bus.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.events.TeamViewerEvents;
import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter;
import com.dralavo.smart24.ui.presenter.view.UtilityView;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class UtilityPresenter extends BasePresenter<UtilityView>{
    @Inject
    public UtilityPresenter(ApiManager apiManager, Bus bus) {
        super(apiManager, bus);
    }

    public void callTeamViewer(boolean callButton){
        getBus().post(new TeamViewerEvents(callButton));
    }
}
