package com.dralavo.smart24.ui.activity.mosby;

import com.dralavo.smart24.ui.presenter.view.base_view.MvpPresenter;
import com.dralavo.smart24.ui.presenter.view.base_view.MvpView;

/**
 * What the MVP delegates ask of the activity or fragment they serve.
 */
public interface MvpDelegateCallback<V extends MvpView, P extends MvpPresenter<V>> {

    /**
     * Get the MvpView for the presenter, usually the activity or fragment itself.
     */
    V getMvpView();

    /**
     * Is the instance retained (kept in memory) across a configuration change?
     */
    boolean isRetainInstance();
}
