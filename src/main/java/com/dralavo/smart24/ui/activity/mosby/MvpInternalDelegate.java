package com.dralavo.smart24.ui.activity.mosby;

import com.dralavo.smart24.ui.presenter.view.base_view.MvpPresenter;
import com.dralavo.smart24.ui.presenter.view.base_view.MvpView;

/**
 * Base of the lifecycle delegates. It holds the callback they ask for the view and the retain
 * flag.
 */
public class MvpInternalDelegate<V extends MvpView, P extends MvpPresenter<V>> {

    protected MvpDelegateCallback<V, P> delegateCallback;

    public MvpInternalDelegate(MvpDelegateCallback<V, P> delegateCallback) {
        this.delegateCallback = delegateCallback;
    }
}
