/*
 * Drives sign-up for a RegistrationView. callSignUp sends the person data through
 * ApiManager.register and, on success, logs in with the same telephone and password. Error codes
 * 1011 and 1015 open SMS dialogs, whose code is later verified by callCheckCode before logging in.
 * A 10-second Handler callback and the shared mWait flag decide whether the view is told about a
 * slow request. callSignIn is the common last step and posts UserLoggedInEvent on the bus once
 * login succeeds.
 */
package com.dralavo.smart24.ui.presenter;

import android.os.Handler;

import com.dralavo.smart24.R;
import com.dralavo.smart24.SmartApplication;
import com.dralavo.smart24.events.UserAuthEvents;
import com.dralavo.smart24.events.UserHomeEvents;
import com.dralavo.smart24.model.api.Error;
import com.dralavo.smart24.model.api.PersonResponse;
import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter;
import com.dralavo.smart24.ui.presenter.view.RegistrationView;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import rx.Subscription;

public class RegistrationPresenter extends BasePresenter<RegistrationView> {

    /**
     * Assigned only in callSignUp, which must therefore run before cancelRequest uses it.
     */
    private Subscription mRegisterSubscription;

    /**
     * Set true when callSignUp starts. The delayed callback reports to the view only while it is
     * still true, and both that callback and the attached-view response handlers set it false.
     */
    private boolean mWait = true;
    /**
     * Created on the thread that constructs the presenter, so the delayed check in callSignUp runs
     * on that thread's looper.
     */
    private Handler mHandler = new Handler();
    @Inject
    public RegistrationPresenter(ApiManager apiManager, Bus bus) {
        super(apiManager, bus);
    }

    public void callSignUp(PersonResponse personResponse) {
        // While the view already shows loading, a second call returns at once, so repeated taps do
        // not start a second registration.
        if (isViewAttached() && getView().getShowLoading()) {
            return;
        }
        // Read before the request so the same password can be reused for the automatic login after
        // success.
        final String password = personResponse.getPassword();

        if(isViewAttached())
        getView().showLoading(true);

        // If no answer arrives within 10 seconds, tell the view about the pending request
        mWait = true;
        // Example: if register has not answered after 10000 ms, mWait is still true, so it is
        // cleared and the view is given the person data. A reply that arrives later still updates
        // loading and dialogs, but this callback does not run again.
        mHandler.postDelayed(() -> {
            if (mWait) {
                mWait=false;
                if(isViewAttached()) {
                    getView().showCommunicationResult(personResponse);
                }
            }
        }, 10000);

        // No schedulers are set here, so the thread these callbacks run on depends on the
        // Observable that ApiManager.register returns.
        mRegisterSubscription= getApiManager().register(personResponse).subscribe(result -> {
            if (isViewAttached()) {
                mWait = false;
                getView().showLoading(false);
                // An empty error list means success: a success message is shown and login follows
                // at once with the original telephone and password.
                if (result.getErrors().size() <= 0) {
                    getView().showSuccessDialog(SmartApplication.getContext().getString(R.string.register_succest));
                    callSignIn(personResponse.getTelephone(), password);
                    return;
                } else {
                    // Errors are scanned in order, and the first with code 1011 or 1015 selects
                    // its SMS dialog. If none matches, the data text of the first error is shown.
                    for (Error item : result.getErrors()) {
                        if (item.getCode() == 1011){
                            getView().showDialogSMS_Error(personResponse);
                            return;}
                        if (item.getCode() == 1015){
                            getView().showDialogSMS(personResponse);
                            return;}
                    }
                    getView().showError(new Throwable(result.getErrors().get(0).getData()));
                }
            }
        }, e -> {
            if (isViewAttached()) {
                mWait = false;
                getView().showLoading(false);
                getView().showError(new Throwable(e));
            }
        });
    }

    /**
     * Sets mWait true again without posting a new timer or sending a new request.
     */
    public void repeatRequest() {
        mWait = true;
    }

    public void cancelRequest() {
        // Stops delivery of the register result; mWait and the loading state are left as they are.
        mRegisterSubscription.unsubscribe();
    }

    /**
     * Verifies the SMS code for the telephone number. On an empty error list it logs in with the
     * SMS code as the password; otherwise the first error's data is shown.
     */
    public void callCheckCode(String telephone, String smsCode) {
        getView().showLoading(true);
        getApiManager().checkCode(telephone, smsCode)
                .subscribe(response -> {
                    if (isViewAttached()) {
                        getView().showLoading(false);
                        if (response.getErrors().size() <= 0) {
                            callSignIn(telephone, smsCode);
                        } else {
                            getView()
                                    .showError(response.getErrors().get(0)
                                            .getData());
                        }
                    }
                }, e -> {
                    if (isViewAttached()){
                        getView().showLoading(false);
                        getView().showError(e);
                    }
                });
    }

    /**
     * Logs in with an empty third argument. On success it shows the returned name and posts
     * UserLoggedInEvent with the user data and the password used; otherwise the first error's data
     * is wrapped in a Throwable for the view.
     */
    private void callSignIn(String telephone, String password) {
        getView().showLoading(true);
        getApiManager().login(telephone, password,"")
                .subscribe(loginBodyResponse -> {
                            if (isViewAttached()) {
                                getView().showLoading(false);
                                if (loginBodyResponse.getErrors().size() <= 0) {
                                    getView().showSuccessDialog(loginBodyResponse.getData().getName());
                                    getBus().post(new UserAuthEvents.UserLoggedInEvent(loginBodyResponse.getData(), password));
                                } else {
                                    getView()
                                            .showError(new Throwable(loginBodyResponse.getErrors().get(0).getData()));
                                }
                            }
                        },
                        e -> {
                            if (isViewAttached()) {
                                getView().showLoading(false);
                                getView().showError(e);
                            }
                        });
    }

    public void callHowItWork() {
        // Posts the event with false, whereas ServicesPresenter.callHowThisWork posts the same
        // event with true.
        getBus().post(new UserHomeEvents.UserHowItWorkEvent(false));
    }
}
