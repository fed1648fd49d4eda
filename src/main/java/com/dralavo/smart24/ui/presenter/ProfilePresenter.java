/*
 * Drives a profile screen. It loads the user's services and notifications from ApiManager into
 * ProfileView, activates cards, marks notifications as read or deletes them, and decodes a profile
 * photo away from the main thread. Navigation requests are forwarded as Bus events. The services,
 * notifications and card-activation requests are kept as subscriptions so onStop() can cancel
 * them; the read, delete and photo requests are not kept. Most result callbacks check
 * isViewAttached() before they touch the view.
 */
package com.dralavo.smart24.ui.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.dralavo.smart24.common.Utils;
import com.dralavo.smart24.events.UserHomeEvents;
import com.dralavo.smart24.events.UserServicesEvents;
import com.dralavo.smart24.exception.UnauthorizedException;
import com.dralavo.smart24.manager.BitmapManager;
import com.dralavo.smart24.model.Program;
import com.dralavo.smart24.model.api.ActiveServices;
import com.dralavo.smart24.model.api.Notification;
import com.dralavo.smart24.model.api.ProgramCategory;
import com.dralavo.smart24.model.api.Service;
import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter;
import com.dralavo.smart24.ui.presenter.view.ProfileView;
import com.dralavo.smart24.utils.SettingsApp;
import com.squareup.otto.Bus;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProfilePresenter extends BasePresenter<ProfileView> {
    /**
     * These three fields are held only so onStop() can cancel the request. Each is overwritten by
     * the next call of its method.
     */
    private Subscription mActivateCardSubscription;
    private Subscription mServicesSubscription;
    private Subscription mNotificationsSubscription;

    @Inject
    public ProfilePresenter(ApiManager mApiManager, Bus mBus) {
        super(mApiManager, mBus);
    }

    public void callEditAccount() {
        getBus().post(new UserHomeEvents.UserCallEditAccount());
    }

    /**
     * The loading flag is raised only when a view exists, and both callbacks lower it before
     * showing anything. On success, the combined list from getListServices goes to setData. On
     * failure the first error decides: code 20 is shown as an UnauthorizedException with false,
     * and any other code as that error's data.
     */
    public void getServices(String userToken) {
        if (getView() != null) {
            getView().showLoadingService(true);
        }
        mServicesSubscription = getApiManager().getServices(userToken)
                .subscribe(services -> {
                    if (isViewAttached()) {
                        getView().showLoadingService(false);
                        if (services.isSuccess()) {
                            getView().setData(getListServices(services));
                        } else {
                            if (services.getErrors().get(0).getCode() == 20) {
                                getView().showError(new UnauthorizedException(), false);
                            } else if (services.getErrors().get(0).getCode() == 20) {
                                getView().showError(new UnauthorizedException());
                            } else {
                                getView().showError(services.getErrors().get(0).getData());
                            }
                        }
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showLoadingService(false);
                        if (isViewAttached()) {
                            getView().showError(throwable);
                        }
                    }
                });
    }

    /**
     * Progress is shown before the request and hidden on both paths. A failure reported in the
     * response shows its first error. An error thrown by the stream instead offers to repeat
     * activation with the same number and code through showDialogRepeatActivateCard.
     */
    public void activateCard(String cardNumber, String cardCode) {
        showProgress(true);
        mActivateCardSubscription = getApiManager()
                .activateCard(cardNumber, cardCode)
                .subscribe(response -> {
                    if (isViewAttached()) {
                        showProgress(false);
                        if (response.isSuccess()) {
                            getView().showSuccessDialog();
                        } else {
                            if (response.getErrors().get(0).getCode() == 20) {
                                getView().showError(new UnauthorizedException(), false);
                            } else if (response.getErrors().get(0).getCode() == 20) {
                                getView().showError(new UnauthorizedException());
                            } else {
                                getView().showError(response.getErrors().get(0).getData());
                            }
                        }
                    }
                }, throwable -> {
                    // Here showProgress runs before the attach check. Its catch block absorbs any
                    // exception raised while reaching the view.
                    showProgress(false);
                    if (isViewAttached()) {
                        getView().showDialogRepeatActivateCard(cardNumber, cardCode);
                    }
                });
    }

    /**
     * Catches every exception from reaching the view and prints it, so the exception does not
     * propagate into the calling callback.
     */
    private void showProgress(boolean isShow) {
        try {
            getView().showLoading(isShow);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the file at path on the io scheduler and passes 250 by 250 to both the decode step and
     * the thumbnail step. The result is delivered to editPersonPhoto on the main thread, and
     * stream errors are ignored.
     */
    public void setImageFromPath(final Utils utils, final String path) {
        // The method reference getView()::editPersonPhoto evaluates getView() when this chain is
        // subscribed, not when the bitmap arrives, so the view in place at that moment is the one
        // that receives the result.
        Observable.create(new Observable.OnSubscribe<Bitmap>() {
                    @Override
                    public void call(Subscriber<? super Bitmap> subscriber) {
                        FileInputStream fis = null;
                        Bitmap bitmap = null;
                        try {
                            // A null or empty path skips reading entirely, so the subscriber
                            // receives null as the bitmap.
                            if (!TextUtils.isEmpty(path)) {
                                fis = new FileInputStream(path);
                                bitmap = BitmapManager.decodeBitmapFromStream(fis, 250, 250);
                                bitmap = BitmapManager.createTumbnail(bitmap, 250, 250);
                            }
                        } catch (IOException e) {
                            subscriber.onNext(null);
                            subscriber.onCompleted();
                            return;
                        } finally {
                            Utils.silentClose(fis);
                        }
                        subscriber.onNext(bitmap);
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getView()::editPersonPhoto, throwable -> {

                });
    }

    /**
     * Only posts the two lists on the bus; any handling is left to Bus subscribers.
     */
    public void callGetPrograms(List<Program> list, List<ProgramCategory> programCategories) {
        getBus().post(new UserServicesEvents.UserCallGetPrograms(list, programCategories));
    }

    public void callProgramDetailed(Program program, String iconUrl) {
        getBus().post(new UserServicesEvents.UserCallProgramDetailed(program, iconUrl));
    }

    /**
     * Success is judged by an empty errors list, not by an isSuccess flag; otherwise the first
     * error's data is shown. Every path with an attached view lowers the progress flag before
     * showing its result.
     */
    public void getNotifications(String userToken) {
        if (getView() != null) {
            getView().showProgressNotification(true);
        }
        mNotificationsSubscription = getApiManager()
                .getNotifications(userToken)
                .subscribe(notifications -> {
                    if (isViewAttached()) {

                        if (notifications.getErrors().size() <= 0) {
                            getView().showProgressNotification(false);
                            getView().showNotifications(notifications.getData().getNotifications());
                        } else {
                            getView().showProgressNotification(false);
                            getView().showError(notifications.getErrors().get(0).getData());
                        }
                    }
                }, throwable -> {
                    Log.d("Log_ Login", "Throwable " + throwable);
                    if (isViewAttached()) {
                        getView().showProgressNotification(false);
                        getView().showError(throwable);
                    }
                });
    }

    /**
     * position is never sent to the server. Once the read request succeeds, it is passed back to
     * the view's callNotification. On failure, progress is hidden and the error is only logged.
     */
    public void sendReadNotification(long id, int position) {
        showProgress(true);
        getApiManager()
                .readNotification(id)
                .subscribe(personResponse -> {
                    showProgress(false);
                    Log.d("LOG_ERROR_NOTIFICATIO", "personResponse " + personResponse.toString());
                    if (isViewAttached()) {
                        getView().callNotification(position);
                    }
                }, throwable -> {
                    showProgress(false);
                    Log.d("LOG_ERROR_NOTIFICATIO", "Throwable " + throwable);
                });
    }

    public void deleteNotification(long id) {
        showProgress(true);
        getApiManager()
                .deleteNotification(id)
                .subscribe(notifications -> {
                    if (isViewAttached()) {
                        showProgress(false);
                        // Reloads the list with the user id stored in SettingsApp after every
                        // delete reply, including one that carries errors. In that case the first
                        // error is shown as well.
                        getNotifications(SettingsApp.getInstance().getUserId());
                        if (notifications.getErrors().size() > 0) {
                            Log.d("Log_ Login", "Error " + notifications.getErrors().get(0).getMessage() + " " + notifications.getErrors().get(0).getCode());
                            getView().showError(notifications.getErrors().get(0).getData());
                        }
                    }
                }, throwable -> {
                    showProgress(false);
                    Log.d("LOG_ERROR_NOTIFICATIO", "Throwable " + throwable);
                    if (isViewAttached()) {
                        getView().showError(throwable);
                    }
                });
    }

    public void callNotification(List<Notification> data, int position) {
        getBus().post(new UserServicesEvents.UserCallNorification(data, position));

    }

    /**
     * Flattens the response into one list: services come first in server order, then each program
     * wrapped in a new Service through setProgramService. A null section adds nothing. For
     * example, 2 services and 3 programs give 5 entries, and two null sections give an empty list.
     */
    private List<Service> getListServices(ActiveServices serverResponse) {
        List<Service> list = new ArrayList<>();
        if (serverResponse.getServices() != null) {
            for (Service serv : serverResponse.getServices()) {
                list.add(serv);
            }
        }
        if (serverResponse.getPrograms() != null) {
            for (Program program : serverResponse.getPrograms()) {
                Service serv = new Service();
                serv.setProgramService(program);
                list.add(serv);
            }
        }
        return list;
    }

    /**
     * Cancels the three held requests so their callbacks no longer run. Unsubscribing a
     * subscription that has already finished has no effect.
     */
    public void onStop() {
        if(mServicesSubscription != null) {
            mServicesSubscription.unsubscribe();
        }

        if(mNotificationsSubscription != null) {
            mNotificationsSubscription.unsubscribe();
        }

        if(mActivateCardSubscription != null) {
            mActivateCardSubscription.unsubscribe();
        }
    }
}
