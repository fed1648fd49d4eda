/*
 * Connects a news screen to the API and the event bus. downloadNews fetches items and hands them
 * to the attached NewsView, while the detail, bottom-dialog and expert-dialog methods only post
 * events on the shared Bus for subscribers to handle. Two one-second RxJava tickers run on the
 * main thread: one counts elapsed time for the view's status text, the other cancels the SIP call
 * while a given panel stays visible. Both tickers are kept in fields so that destroy() can stop
 * them, so call destroy() when the view goes away.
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
import com.dralavo.smart24.model.api.News;
import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter;
import com.dralavo.smart24.ui.presenter.view.NewsView;
import com.squareup.otto.Bus;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class NewsPresenter extends BasePresenter<NewsView> {
    /**
     * Elapsed seconds since the last startTimer(). It is reset to 0 there and increases by one on
     * each tick.
     */
    private long mSeconds = 0;
    private Subscription mTimerSubscription;
    private Subscription mBusySipSubscription;

    @Inject
    public NewsPresenter(ApiManager mApiManager, Bus mBus) {
        super(mApiManager, mBus);
    }

    /**
     * Both callbacks check isViewAttached() before touching the view, so a reply that arrives
     * after detach is dropped. An unsuccessful response shows only the data of its first error.
     * density is passed unchanged to getNews.
     */
    public void downloadNews(String uid, final int density) {
        getApiManager().getNews(uid, density)
                .subscribe(news -> {
                    if (isViewAttached()) {
                        getView().hideLoading();
                        if (news.isSuccess()) {
                            saveNews(news.getNewses());
                            getView().setContent(news.getNewses());
                        } else {
                            getView().showError(news.getErrors().get(0).getData());
                        }
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().hideLoading();
                        getView().showError(throwable);
                    }
                });
    }

    public void saveNews(List<News> news) {
    }

    /**
     * Posts the tapped item together with its view. This presenter does nothing else with either
     * of them.
     */
    public void callNewsDetailed(News news, View v) {
        getBus().post(new UserHomeEvents.UserCallNewsDetailed(v, news));
    }

    public void openBottomDialog() {
        getBus().post(new OpenBottomDialogEvents());
    }

    public void expertDialog(boolean getCallToExpert, boolean isCallToExpert, String parameter) {
        getBus().post(new ExpertDialogEvent(getCallToExpert, isCallToExpert, parameter));
    }

    /**
     * Once per second on the main thread, checks whether sipPanel is visible. While it is, every
     * tick cancels the SIP call through the view and shows a short end-of-call toast. The ticker
     * keeps running until destroy() unsubscribes it.
     */
    public void onCallBusy(final Context context, RelativeLayout sipPanel) {
        mBusySipSubscription = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> {
                    if (sipPanel.getVisibility() == View.VISIBLE) {
                        getView().cancelSipCall();
                        Toast.makeText(context, context.getResources().getString(R.string.end_sip), Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> {
                    Log.e("", "onCallBusy " + throwable);
                });
    }

    /**
     * The count restarts from zero on every call. A running ticker is stopped first, so only one
     * is held for destroy().
     */
    public void startTimer() {
        mSeconds = 0;
        if (mTimerSubscription != null) {
            mTimerSubscription.unsubscribe();
        }
        // interval emits its first tick after one second, so the first status shown is "0:01".
        mTimerSubscription = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> {
                    mSeconds++;

                    // Minutes wrap at 60, so hours never appear. For example, 3725 seconds gives
                    // 3725 / 60 = 62, then 62 % 60 = 2 minutes, and 3725 % 60 = 5 seconds, shown
                    // as "2:05".
                    int minutes = (int) (mSeconds / 60) % 60;
                    int seconds = (int) mSeconds % 60;
                    String secondText;
                    // Pads seconds to two digits while minutes stay unpadded: 0 becomes "00", 7
                    // becomes "07" and 42 stays "42".
                    if(seconds == 0) {
                        secondText = "00";
                    } else if(seconds <= 9) {
                        secondText = "0" + seconds;
                    } else {
                        secondText = String.valueOf(seconds);
                    }
                    getView().updateStatus(minutes + ":" + secondText);

                }, throwable -> {
                    Log.e("TAG", "Description error " + throwable);
                });
    }

    /**
     * Stops both tickers. The download request is not kept in a field, so it is not cancelled
     * here.
     */
    public void destroy() {
        if (mTimerSubscription != null) {
            mTimerSubscription.unsubscribe();
        }
        if (mBusySipSubscription != null) {
            mBusySipSubscription.unsubscribe();
        }
    }

}
