/*
 * Presenter for the program list screen that hands its injected ApiManager and Bus to
 * BasePresenter. Its one action turns a chosen program and catalog name into a
 * UserCallProgramDetailed event on the Otto bus. Navigation is left to whichever subscriber
 * handles that event.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.events.UserServicesEvents;
import com.dralavo.smart24.model.Program;
import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter;
import com.dralavo.smart24.ui.presenter.view.ProgramListView;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class ProgramListPresenter extends BasePresenter<ProgramListView> {
    @Inject
    public ProgramListPresenter(ApiManager apiManager, Bus bus) {
        super(apiManager, bus);
    }

    public void callProgramDetailed(Program program, String catalogName) {
        getBus().post(new UserServicesEvents.UserCallProgramDetailed(program, catalogName));
    }
}
