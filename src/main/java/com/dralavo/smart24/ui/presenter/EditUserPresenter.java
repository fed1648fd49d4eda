/*
 * Drives the edit-user screen: it sends edited account data to the API and loads a chosen photo
 * file as a thumbnail for the view. changeDataUser shows loading, calls editAccount and routes the
 * reply to a success dialog, one of two SMS dialogs or an error, and it keeps its subscription so
 * onStop can cancel it. setImageFromPath decodes the file on the io scheduler and hands the bitmap
 * to the view on the Android main thread. Every callback except the photo delivery checks that a
 * view is still attached before touching it.
 */
package com.dralavo.smart24.ui.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.dralavo.smart24.common.Utils;
import com.dralavo.smart24.manager.BitmapManager;
import com.dralavo.smart24.model.api.PersonResponse;
import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter;
import com.dralavo.smart24.ui.presenter.view.EditUserView;
import com.squareup.otto.Bus;

import java.io.FileInputStream;
import java.io.IOException;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditUserPresenter extends BasePresenter<EditUserView>{

    /**
     * Holds only the most recent changeDataUser request; setImageFromPath subscriptions are not
     * stored here, so onStop does not cancel them.
     */
    private Subscription mSubscription;

    @Inject
    public EditUserPresenter(ApiManager apiManager, Bus bus) {
        super(apiManager, bus);
    }

    public void changeDataUser(PersonResponse requestData, String loginPasword, String smsPin) {
        if(isViewAttached()) {
            getView().showLoading(true);
        }
        // No scheduler is applied in this chain, so the callbacks run on the thread where the
        // observable from editAccount emits.
        mSubscription = getApiManager().editAccount(requestData, loginPasword, smsPin)
                .subscribe(response -> {
                    if(isViewAttached()) {
                        getView().showLoading(false);
                        Log.d("Log_2_changeDataUser", "Error "+ response.toString());
                        // An empty error list means success; any error, including one with a code
                        // not listed below, leads to the else branch.
                        if(response.getErrors().size()<=0){
                            getView().showSuccessDialog();
                        } else {
                            Log.d("Log_2_changeDataUser", "Error "+response.getErrors().get(0).getMessage());
                            // Errors are scanned in list order and the first one with code 1011 or
                            // 1015 picks the dialog, so errors [1015, 1011] show showDialogSMS;
                            // both dialogs receive the original three arguments.
                            for (com.dralavo.smart24.model.api.Error error : response.getErrors()) {
                                if (error.getCode() == 1011) {
                                    getView().showDialogSMS_Error(requestData, loginPasword, smsPin);
                                    return;
                                } else if (error.getCode() == 1015) {
                                    getView().showDialogSMS(requestData, loginPasword, smsPin);
                                    return;
                                }
                            }
                            // Reached only when no error has code 1011 or 1015; the view shows
                            // only the first error's data.
                            Log.d("Log_ Login", "Error " + response.getErrors().get(0).getMessage() + " " + response.getErrors().get(0).getCode());
                            getView().showError(response.getErrors().get(0).getData());
                        }
                    }
                }, throwable -> {
                    // Failures of the editAccount observable arrive here, and loading is turned
                    // off only if a view is still attached.
                    if(isViewAttached()) {
                        Log.d("Log_2_changeDataUser", "Throwable " + throwable);
                        getView().showLoading(false);
                        getView().showError(throwable);
                    }
                });
    }

    public void setImageFromPath(final String path) {
        Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                FileInputStream fis = null;
                Bitmap bmp = null;
                try{
                    // A null or empty path skips the file and leaves bmp null, so the view
                    // receives null just as it does after a failed read.
                    fis = TextUtils.isEmpty(path)? null : new FileInputStream(path);
                    if (fis != null) {
                        // The stream is decoded with 250 by 250 as the size arguments, and the
                        // result goes through createTumbnail with the same bounds.
                        bmp = BitmapManager.createTumbnail(BitmapManager.decodeBitmapFromStream(fis, 250, 250), 250, 250);
                    }
                } catch (IOException e){
                    // a failed read emits null once and completes
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                    return;
                } finally {
                    // Runs whether decoding succeeded or failed, and receives fis even when it is
                    // still null.
                    Utils.silentClose(fis);
                }
                // Not reached after a failed read, so null is delivered once.
                subscriber.onNext(bmp);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getView()::editPersonPhoto, throwable -> {
                    if(isViewAttached()){
                        getView().showLoading(false);
                        getView().showError(throwable);
                    }
                });
    }

    /**
     * Cancels the pending changeDataUser request so its callbacks stop reaching the view; the
     * field is not cleared, so a second onStop unsubscribes the same subscription again.
     */
    public void onStop() {
        if(mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

}
