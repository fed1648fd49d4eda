/*
 * Sends a callback request through ApiManager and turns its single reply into view calls. Loading
 * is shown before the request and hidden when a reply or error arrives, followed by a success
 * dialog or an error. The subscription is kept in one field so destroy can unsubscribe it. Each
 * new sendRequest overwrites that field, so only the latest subscription is released. Both result
 * callbacks check isViewAttached first, so a reply that lands after the view is gone is only
 * logged.
 */
package com.dralavo.smart24.ui.presenter;

import android.util.Log;

import com.dralavo.smart24.exception.UnauthorizedException;
import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter;
import com.dralavo.smart24.ui.presenter.view.GetCallbackView;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import rx.Subscription;

public class GetCallbackPresenter extends BasePresenter<GetCallbackView> {
    private Subscription mSendRequestSubscription;

    @Inject
    public GetCallbackPresenter(ApiManager apiManager, Bus bus) {
        super(apiManager, bus);
    }

    /**
     * Does nothing if sendRequest was never called, since the field is then still null.
     */
    public void destroy() {
        if (mSendRequestSubscription != null) mSendRequestSubscription.unsubscribe();
    }


    public void sendRequest(String uid, int proType, String provider, String phone, String name, String timeFrom, String timeTo) {
        if (getView() != null) getView().showLoading(true);

        Log.d("CALL_BACK", "response  uid " + uid +
                " username = " + provider +
                " phone= " + phone +
                " comment= " + name +
                " mTimeFrom= " + timeFrom +
                " mTimeTo= " + timeTo);

        mSendRequestSubscription = getApiManager().getCallBackCall(
                uid, proType, provider, phone, name, timeFrom, timeTo)
                .subscribe(
                        response -> {
                            Log.d("CALL_BACK", "response " + response.toString());
                            if (isViewAttached()) {
                                getView().showLoading(false);
                                // On failure only the first entry of getErrors() is inspected, and
                                // its code decides which of the two error forms below the view
                                // receives.
                                if (response.isSuccess()) {
                                    getView().showSuccessDialog();
                                } else if (response.getErrors().get(0).getCode() == 20) {
                                    // error code 20 is treated as unauthorized
                                    getView().showError(new UnauthorizedException());
                                } else {
                                    getView().showError(response.getErrors().get(0).getMessage());
                                }
                            }
                        },
                        throwable -> {
                            Log.d("CALL_BACK", "throwable " + throwable.toString());
                            // A transport or parsing failure hides the loading indicator and hands
                            // the raw Throwable to the view.
                            if (isViewAttached()) {
                                getView().showLoading(false);
                                if (isViewAttached()) {
                                    getView().showError(throwable);
                                }
                            }
                        });
    }

    public void returnToHome() {

    }
}
