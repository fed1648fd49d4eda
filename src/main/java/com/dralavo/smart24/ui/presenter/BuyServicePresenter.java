/*
 * Drives the purchase screen: getBuyUrl asks the API for a payment link and gives it to the view
 * through setBuyUrl, and activateCard submits a card code and shows a success dialog. Both turn
 * loading on, subscribe to an ApiManager observable and report back only while a view is attached.
 * A failed response is judged by its first error entry, where code 20 becomes an
 * UnauthorizedException and any other code shows that entry's data.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.exception.UnauthorizedException;
import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter;
import com.dralavo.smart24.ui.presenter.view.BuyServiceView;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class BuyServicePresenter extends BasePresenter<BuyServiceView> {

    @Inject
    public BuyServicePresenter(ApiManager apiManager, Bus bus) {
        super(apiManager, bus);

    }


    public void getBuyUrl(String serviceOrProgramId, String uid, boolean recurrent) {
        if (isViewAttached())
            getView().showLoading(true);

        // The returned Subscription is not stored, so this presenter cannot cancel the request
        // once it has started.
        getApiManager().getBuyUrl(serviceOrProgramId, uid, recurrent)
                .subscribe(buyUrlResponse -> {
                    if (isViewAttached()) {
                        if (buyUrlResponse.isSuccess()) {

                            getView().setBuyUrl(buyUrlResponse.getBuyUrl());

                        } else {
                            // Only the first error entry decides the message, so a failed response
                            // needs a non-empty error list here.
                            if (buyUrlResponse.getErrors().get(0).getCode() == 20) {
                                getView().showError(new UnauthorizedException());
                            } else {
                                getView().showError(buyUrlResponse.getErrors().get(0).getData());
                            }
                        }
                    }
                }, throwable -> {
                    if (isViewAttached())
                        getView().showError(throwable);
                });
    }

    public void activateCard(String uid, String code) {
        if (isViewAttached())
            getView().showLoading(true);

        getApiManager().activateCard(uid, code)
                .subscribe(buyUrlResponse -> {
                    if (isViewAttached()) {
                        if (buyUrlResponse.isSuccess()) {
                            getView().showSuccessDialog();
                        } else {
                            if (buyUrlResponse.getErrors().get(0).getCode() == 20) {
                                getView().showError(new UnauthorizedException());
                            } else {

                                getView().showError(buyUrlResponse.getErrors().get(0).getData());
                            }
                        }
                    }
                }, throwable -> {
                    // On a thrown error this path also turns loading off before showing the error,
                    // which the getBuyUrl error path does not do.
                    if (isViewAttached()) {
                        getView().showLoading(false);
                        getView().showError(throwable);
                    }
                });
    }


}
