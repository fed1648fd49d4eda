/*
 * Common presenter base that stores the ApiManager and Bus passed at construction and returns them
 * from getApiManager and getBus.
 */
package com.dralavo.smart24.ui.presenter.base_presenter;

import android.os.Handler;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.view.base_view.MvpView;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import rx.Subscription;

public class BasePresenter<V extends MvpView> extends MvpBasePresenter<V> {
    public ApiManager apiManager;
    public Bus bus;
    public Subscription mLoginSubscriptions;
    public boolean mWait = true;
    /**
     * The no-argument Handler binds to the constructing thread's Looper and throws if there is
     * none, so presenters must be created on a thread with a Looper.
     */
    public Handler mHandler = new Handler();

    @Inject ApiManager mApiManager;
    Bus mBus;

    @Inject public BasePresenter(ApiManager apiManager, Bus bus) {
        this.mApiManager = apiManager;
        this.mBus = bus;
    }

    public ApiManager getApiManager() {
        return mApiManager;
    }

    public Bus getBus() {
        return mBus;
    }
}
