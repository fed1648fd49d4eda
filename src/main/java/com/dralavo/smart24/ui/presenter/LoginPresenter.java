/*
 * Drives phone sign-in and social-network login. Each call shows loading, starts an ApiManager
 * request, and posts a 10-second Handler callback that reports to the view if no answer has come.
 * The shared mWait flag decides whether that callback acts: a response or an error clears it, and
 * repeatRequest sets it again. A response with no errors posts UserLoggedInEvent on the bus,
 * certain error codes open SMS or phone dialogs, and any other error shows the first error's data.
 */
package com.dralavo.smart24.ui.presenter;

import android.os.Handler;
import android.util.Log;

import com.dralavo.smart24.events.UserAuthEvents;
import com.dralavo.smart24.manager.PrefManager;
import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter;
import com.dralavo.smart24.ui.presenter.view.LoginView;
import com.squareup.otto.Bus;

import java.util.Random;

import javax.inject.Inject;

import rx.Subscription;

public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * One string per social network. loginSocial forwards whatever network string it receives
     * without checking it against these.
     */
    public static final String FACEBOOK_LOGIN = "facebook";
    public static final String VK_LOGIN = "vkontakte";
    public static final String GOOGLE_LOGIN = "google";
    public static final String OK_LOGIN = "odnoklassniki";

    /**
     * Only the latest request's subscription is kept, and it is what cancelRequest stops.
     */
    private Subscription mLoginSubscriptions;
    /**
     * Starts true, so the first timeout can fire. After a response, an error or a timeout clears
     * it, later timeouts do nothing until repeatRequest sets it again.
     */
    private boolean mWait = true;
    private Handler mHandler;



    @Inject
    public LoginPresenter(ApiManager mApiManager, Bus mBus) {
        super(mApiManager, mBus);

        // A no-argument Handler binds to the Looper of the thread building the presenter, so that
        // thread must have a Looper, and the timeout callbacks run on it.
        mHandler   = new Handler();
    }

    public void callSignIn(String phone, String password, String smsCode) {
        // Returns while the view already shows loading, so a repeated tap sends no second request.
        if (isViewAttached())
            if (getView().getShowLoading()) return;

        if (isViewAttached()) {
            getView().showLoading(true);
        }

        // After 10,000 ms, a still-true mWait means no answer has come yet. Clearing it first lets
        // this branch run only once until repeatRequest. A late response is still handled
        // afterwards.
        mHandler.postDelayed( () -> {
            if(mWait){
                mWait = false;
                if(getView() != null) getView().showCommunicationResult(phone, password, smsCode);
            }
        }, 10_000);



        mLoginSubscriptions = getApiManager().login(phone, password, smsCode)
                .subscribe(responseBody -> {
                    // Everything here, clearing mWait included, runs only with a view attached.
                    // Otherwise the response is dropped and mWait stays as it was.
                    if (isViewAttached()) {
                        mWait = false;
                        getView().showLoading(false);
                        Log.d("Log_ Login", "Success " + responseBody.isSuccess());

                        if (responseBody.getErrors().size() <= 0) {
                            getBus().post(new UserAuthEvents.UserLoggedInEvent(responseBody.getData(), password));
                        } else {
                            // The errors are checked in list order, and the first one with code
                            // 1011 or 1015 picks the dialog and ends handling. For example, codes
                            // [500, 1015] open showDialogSMS.
                            for (com.dralavo.smart24.model.api.Error error : responseBody.getErrors()) {
                                if (error.getCode() == 1011) {
                                    getView().showDialogSMS_Error(phone, password, smsCode);
                                    return;
                                }

                                if (error.getCode() == 1015) {
                                    getView().showDialogSMS(phone, password, smsCode);
                                    return;
                                }
                            }

                            Log.d("Log_ Login", "Error " + responseBody.getErrors().get(0).getMessage() + " " + responseBody.getErrors().get(0).getCode());
                            getView().showMessage(responseBody.getErrors().get(0).getData());
                        }
                    }

                }, throwable -> {
                    mWait = false;
                    Log.d("Log_ Login", "Throwable " + throwable);
                    if (isViewAttached()) {
                        getView().showLoading(false);
                        getView().showError(throwable);
                    }
                });
    }

    public void repeatRequest() {
        mWait = true;
    }

    public void cancelRequest() {
        // Stops delivery of the stored result; the posted timeout callback stays queued and still
        // checks mWait.
        mLoginSubscriptions.unsubscribe();
    }

    public void callForgetPassword() {
        getBus().post(new UserAuthEvents.UserForgetPasswordEvent());
    }

    public void callRegistration() {
        getBus().post(new UserAuthEvents.UserSelectedRegistration());
    }


    /**
     * Same flow as callSignIn, except there is no busy check and the login event carries a null
     * password.
     */
    public void loginSocial(String avatarUrl, String name, String network, String socialId, String phone, String smsCode) {
        if (isViewAttached()) getView().showLoading(true);

        mHandler.postDelayed( () -> {
            if(mWait){
                mWait = false;
                try{
                    // No view check happens here; the catch keeps any exception, including one
                    // from a missing view, inside this callback.
                    getView().showDialogLoginSocial(avatarUrl, name, network, socialId, phone, smsCode);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, 10_000);


        mLoginSubscriptions = getApiManager().loginSocial(avatarUrl, name, network, socialId, phone, smsCode)
                .subscribe(responseBody -> {
                    if (isViewAttached()) {
                        mWait = false;
                        getView().showLoading(false);
                        if (responseBody.getErrors().size() <= 0) {
                            getBus().post(new UserAuthEvents.UserLoggedInEvent(responseBody.getData(), null));
                        } else {
                            // Routes 1011 to the error dialog, both 1015 and 1014 to
                            // showDialogSMS_Social, and 1016 to the phone dialog. The first
                            // matching error in the list wins.
                            for (com.dralavo.smart24.model.api.Error error : responseBody.getErrors()) {
                                if (error.getCode() == 1011) {
                                    getView().showDialogSMS_Error_Social(avatarUrl, name, network, socialId, phone, smsCode);
                                    return;
                                }

                                if (error.getCode() == 1015) {
                                    getView().showDialogSMS_Social(avatarUrl, name, network, socialId, phone, smsCode);
                                    return;
                                }

                                if (error.getCode() == 1014) {
                                    getView().showDialogSMS_Social(avatarUrl, name, network, socialId, phone, smsCode);
                                    return;
                                }

                                if (error.getCode() == 1016) {
                                    getView().showDialogPhone_Social(avatarUrl, name, network, socialId, phone, smsCode);
                                    return;
                                }
                            }

                            Log.d("Log_ Login", "Error " + responseBody.getErrors().get(0).getMessage() + " " + responseBody.getErrors().get(0).getCode());
                            getView().showMessage(responseBody.getErrors().get(0).getData());
                        }
                    }

                }, throwable -> {
                    mWait = false;
                    Log.d("Log_ Login", "Throwable " + throwable);
                    if (isViewAttached()) {
                        getView().showLoading(false);
                        getView().showError(throwable);
                    }
                });
    }

    public void setPreference(PrefManager prefManager) {
        // nextInt(9999) yields 0 to 9998, stored as plain decimal without padding, so 42 becomes
        // "42".
        Random random = new Random();
        prefManager.setMessageId(String.valueOf(random.nextInt(9999)));
    }
}
