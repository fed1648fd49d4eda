/*
 * Lets the about-program screen send the user to login: callLoginFragment posts a UserLoginEvent
 * on the Bus given to the constructor, and no request goes to ApiManager.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.events.UserAuthEvents;
import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter;
import com.dralavo.smart24.ui.presenter.view.AboutProgramView;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class AboutProgramPresenter extends BasePresenter<AboutProgramView> {
    @Inject
    public AboutProgramPresenter(ApiManager apiManager, Bus bus) {
        super(apiManager, bus);

    }

    /**
     * Uses only the bus, so it works whether or not a view is attached.
     */
    public void callLoginFragment() {
        getBus().post(new UserAuthEvents.UserLoginEvent());
    }
}
