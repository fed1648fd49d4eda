/*
 * Runs the password-recovery flow for a phone number and signs the user in once the received code
 * is confirmed. sendPhone calls sendPassword with the phone and no code; callCheckCode calls it
 * again with the entered code; on success, callSignIn logs in with that code as the password and
 * posts UserLoggedInEvent on the bus. The last two methods only post navigation events. Every API
 * callback checks isViewAttached before touching the view.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.events.UserAuthEvents;
import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter;
import com.dralavo.smart24.ui.presenter.view.ForgetPasswordView;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordView> {

    @Inject
    public ForgetPasswordPresenter(ApiManager apiManager, Bus bus) {
        super(apiManager, bus);
    }

    public void sendPhone(String phone) {
        // Ignores a repeat request while the attached view still shows loading, so quick repeated
        // taps send only one request.
        if(isViewAttached() && getView().getShowLoading()){
            return;
        }
        getView().showLoading(true);
        getApiManager().sendPassword(phone, null).subscribe(response -> {
            if(isViewAttached()) {
                getView().showLoading(false);
                // Success here is read from isSuccess, while callCheckCode and callSignIn treat an
                // empty error list as success.
                if (response.isSuccess()) {
                    getView().showCheckCodeDialog();
                } else {
                    // The first error with code 1014 or 1015 opens the SMS dialog for the same
                    // phone; if none has those codes, the first error's data is shown.
                    for (com.dralavo.smart24.model.api.Error error : response.getErrors()) {
                        if (error.getCode() == 1014 || error.getCode() == 1015) {
                            getView().showDialogSMS(phone);
                            return;
                        }
                    }
                    getView().showError(response.getErrors().get(0).getData());
                }
            }
        }, throwable -> {
            if(isViewAttached()) {
                getView().showLoading(false);
                getView().showError(throwable);
            }
        });
    }

    public void callCheckCode(String phone, String code) {
        getView().showLoading(true);
        // Sends the same phone with the entered code, and an empty error list goes straight on to
        // sign-in.
        getApiManager().sendPassword(phone, code).subscribe(response -> {
            if(isViewAttached()) {
                getView().showLoading(false);
                if (response.getErrors().size() <= 0) {
                    // The code serves as the password for sign-in and is also the password carried
                    // by UserLoggedInEvent.
                    callSignIn(phone, code);
                } else {
                    for (com.dralavo.smart24.model.api.Error error : response.getErrors()) {
                        // Code 1011 opens the SMS error dialog with the phone and code just tried;
                        // any other error shows the first error's data.
                        if (error.getCode() == 1011) {
                            getView().showDialogSMS_Error(phone, code);
                            return;
                        }
                    }
                    getView().showError(response.getErrors().get(0).getData());
                }
            }
        }, throwable -> {
            if(isViewAttached()) {
                getView().showLoading(false);
                getView().showError(throwable);
            }
        });
    }

    private void callSignIn(String login, String password) {
        getView().showLoading(true);
        getApiManager().login(login, password, "").subscribe(response -> {
            if(isViewAttached()) {
                getView().showLoading(false);
                if (response.getErrors().size() <= 0) {
                    // On success the presenter leaves the view as it is; listeners of
                    // UserLoggedInEvent receive the response data and the password used.
                    getBus().post(new UserAuthEvents.UserLoggedInEvent(response.getData(), password));
                } else {
                    getView().showError(response.getErrors().get(0).getData());
                }
            }
        }, throwable -> {
            if(isViewAttached()) {
                getView().showLoading(false);
                getView().showError(throwable);
            }
        });
    }

    /**
     * Navigation events touch neither the view nor the API, so they work whether or not a view is
     * attached.
     */
    public void callRegistration() {
        getBus().post(new UserAuthEvents.UserSelectedRegistration());
    }

    public void callRememberedPassword() {
        getBus().post(new UserAuthEvents.UserRememberedPassword());
    }
}
