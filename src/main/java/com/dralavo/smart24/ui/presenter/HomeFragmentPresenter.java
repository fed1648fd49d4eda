/*
 * Backs the screen behind HomeFragmentView. Expert-dialog requests are posted to the bus, and a
 * once-a-second ticker shows the elapsed time as minutes and seconds. A second once-a-second check
 * ends the SIP call while a given layout is visible. Both tickers observe on the Android main
 * thread, so the view calls and the toast happen there. destroy is the only place that stops them.
 */
package com.dralavo.smart24.ui.presenter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dralavo.smart24.R;
import com.dralavo.smart24.events.ExpertDialogEvent;
import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter;
import com.dralavo.smart24.ui.presenter.view.HomeFragmentView;
import com.squareup.otto.Bus;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class HomeFragmentPresenter extends BasePresenter<HomeFragmentView> {

    /**
     * Kept so startTimer can stop the previous ticker before starting a new one, and so destroy
     * can stop both.
     */
    private Subscription mTimerSubscription;
    private Subscription mBusySipSubscription;
    /**
     * Elapsed seconds since the last startTimer call, changed only by the ticker on the main
     * thread.
     */
    private long mSeconds = 0;

    @Inject
    public HomeFragmentPresenter(ApiManager apiManager, Bus bus) {
        super(apiManager, bus);
    }

    /**
     * Posts the three values unchanged inside an ExpertDialogEvent; the bus subscribers decide
     * what follows.
     */
    public void expertDialog(boolean getCallToExpert, boolean isCallToExpert, String parameter) {
        getBus().post(new ExpertDialogEvent(getCallToExpert, isCallToExpert, parameter));
    }

    /**
     * Acts on every tick, not once: while the layout stays visible, each second cancels the SIP
     * call through the view again and shows another short toast.
     */
    public void onCallBusy(Context context, RelativeLayout layout) {
        mBusySipSubscription = Observable
                .interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if (layout.getVisibility() == View.VISIBLE) {
                        getView().cancelSipCall();
                        Toast.makeText(context, context.getResources().getString(R.string.end_sip), Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> {
                    Log.e("", "onCallBusy " + throwable);
                });
    }

    /**
     * Restarts the count at zero and ticks once a second; a running count is stopped first.
     * Minutes wrap at 60, so 3725 seconds shows as "2:05".
     */
    public void startTimer() {
        mSeconds = 0;
        if (mTimerSubscription != null)
            mTimerSubscription.unsubscribe();
        mTimerSubscription = Observable
                .interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // The first tick sets 1 and shows "0:01"; the 61st tick shows "1:01".
                    mSeconds = mSeconds + 1;
                    int minutes = (int) ((mSeconds / 60) % 60);
                    int seconds = (int) (mSeconds % 60);
                    String secondText;

                    if (seconds == 0)
                        secondText = "00";
                    else if (seconds <= 9)
                        secondText = "0" + String.valueOf(seconds);
                    else secondText = String.valueOf(seconds);

                    getView().updateStatus(String.valueOf(minutes) + ":" + secondText);
                }, error -> {
                    Log.e("TAG", "Description error " + error);
                });
    }


    public void destroy() {
        if (mTimerSubscription != null)
            mTimerSubscription.unsubscribe();

        if (mBusySipSubscription != null)
            mBusySipSubscription.unsubscribe();
    }
}
