/*
 * Backs the client services screen: it loads and prolongs the user's services through ApiManager,
 * sends navigation requests to other screens as bus events, and runs two one-second Rx interval
 * tickers on the main thread. One ticker shows elapsed call time as the view's status; the other,
 * started by onCallBusy, ends the SIP call while the busy layout is visible. Both tickers are kept
 * in fields so destroy can stop them, and startTimer restarts its own from zero.
 */
package com.dralavo.smart24.ui.presenter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dralavo.smart24.R;
import com.dralavo.smart24.events.ExpertDialogEvent;
import com.dralavo.smart24.events.OpenBottomDialogEvents;
import com.dralavo.smart24.events.UserHomeEvents;
import com.dralavo.smart24.events.UserServicesEvents;
import com.dralavo.smart24.exception.UnauthorizedException;
import com.dralavo.smart24.model.Program;
import com.dralavo.smart24.model.api.Catalog;
import com.dralavo.smart24.model.api.ProgramCategory;
import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter;
import com.dralavo.smart24.ui.presenter.view.ClientServiceView;
import com.squareup.otto.Bus;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ClientServicePresenter extends BasePresenter<ClientServiceView> {
    /**
     * A failed prolongService response whose first error has this code shows nothing to the user.
     */
    public static final int CODE_STATUS_NO_UPDATE = 51;
    /**
     * Seconds since the last startTimer; it goes up once per tick and is shown as minutes:seconds.
     */
    private long mSeconds = 0;
    private Subscription mTimerSubscription;
    private Subscription mBusySipSubscription;

    @Inject
    public ClientServicePresenter(ApiManager apiManager, Bus bus) {
        super(apiManager, bus);
    }

    /**
     * Calls getView() before any attached check, so a view must be attached when this starts;
     * later callbacks do check.
     */
    public void getServices(String uid) {
        getView().showLoadingService(true);
        getApiManager().getServices(uid)
                .subscribe(activeServices -> {
                    if (isViewAttached()) {
                        getView().showLoadingService(false);

                        if (activeServices.isSuccess()) {
                            getView().setData(activeServices.getServices());
                        } else {
                            getView().showLoadingService(false);

                            if (activeServices.getErrors().get(0).getCode() == 20) {
                                getView().showError(new UnauthorizedException(), false);
                            } else {

                                getView().showError(activeServices.getErrors().get(0).getData());
                            }
                        }
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showLoadingService(false);
                        if (isViewAttached())
                            getView().showError(throwable);
                    }
                });
    }

    public void callHowItWork() {
        getBus().post(new UserHomeEvents.UserHowItWorkEvent(true));
    }


    public void callAbout() {
        getBus().post(new UserHomeEvents.UserCallDevelopers());
    }

    public void callGetPrograms(List<Program> list, List<ProgramCategory> categories) {
        getBus().post(new UserServicesEvents.UserCallGetPrograms(list, categories));
    }

    /**
     * Shows no loading state for this request; only success or an error reaches the view.
     */
    public void prolongService(String uid, String serviceId, boolean autoProlong) {
        getApiManager().prolongService(uid, serviceId, autoProlong)
                .subscribe(response -> {
                    if (isViewAttached()) {
                        if (response.isSuccess()) {
                            getView().showSuccessProlong();
                        } else if (response.getErrors().get(0).getCode() == CODE_STATUS_NO_UPDATE) {
                            // nothing was updated, no error is shown
                        } else {
                            if (response.getErrors().get(0).getCode() == 20) {
                                getView().showError(new UnauthorizedException(), false);
                            } else {
                                getView().showError(response.getErrors().get(0).getData());
                            }
                        }
                    }
                }, throwable -> {
                    if (isViewAttached())
                        getView().showError(throwable);
                });
    }

    public void callBuyService(Catalog catalog) {
        getBus().post(new UserServicesEvents.UserCallBuyService(catalog));
    }


    public void openBottomDialog() {
        getBus().post(new OpenBottomDialogEvents());
    }


    public void expertDialog(boolean getCallToExpert, boolean isCallToExpert, String parameter) {
        getBus().post(new ExpertDialogEvent(getCallToExpert, isCallToExpert, parameter));
    }


    /**
     * Each tick checks callBusyRl's visibility, so while it stays visible cancelSipCall and the
     * toast repeat every second until destroy. Calling this again replaces the stored subscription
     * without stopping the earlier ticker.
     */
    public void onCallBusy(Context context, RelativeLayout callBusyRl) {
        mBusySipSubscription = Observable.interval(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (callBusyRl.getVisibility() == View.VISIBLE) {
                        getView().cancelSipCall();
                        Toast.makeText(context, context.getResources().getString(R.string.end_sip), Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> {
                    Log.e("", "onCallBusy " + throwable);
                });
    }


    /**
     * Start timer
     */
    public void startTimer() {
        // Resets the count so each start shows elapsed time from zero; a running ticker stops.
        mSeconds = 0;
        if (mTimerSubscription != null)
            mTimerSubscription.unsubscribe();
        mTimerSubscription = Observable.interval(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    mSeconds++;
                    String secondText;
                    // Example: after 125 ticks, minutes = 125 / 60 % 60 = 2 and second = 5, giving
                    // "2:05". Minutes wrap, so 3600 seconds shows "0:00", and they are never
                    // zero-padded.
                    int minutes = (int) (mSeconds / 60) % 60;
                    int second = (int) mSeconds % 60;
                    if(second == 0){
                        secondText = "00";
                    }else if(second <= 9){
                        secondText = "0" + second;
                    }else {
                        secondText = String.valueOf(second);
                    }
                    // getView() is used without an attached check, so the ticker relies on destroy
                    // being called before the view goes away.
                    getView().updateStatus(minutes + ":" + secondText);
                }, throwable -> Log.e("TAG", "Description error " + throwable));
    }


    /**
     * Stops both tickers only; service fetch and prolong requests are not tracked and run on,
     * their callbacks guarded by isViewAttached.
     */
    public void destroy() {
        if (mTimerSubscription != null)
            mTimerSubscription.unsubscribe();
        if (mBusySipSubscription != null)
            mBusySipSubscription.unsubscribe();
    }
}
