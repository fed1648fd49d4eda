package com.dralavo.smart24.ui.activity.mosby;

import com.dralavo.smart24.ui.presenter.view.base_view.MvpPresenter;
import com.dralavo.smart24.ui.presenter.view.base_view.MvpView;

/**
 * createViewState must not return null, or the delegate throws NullPointerException.
 * isRestoringViewState is true only while ViewState.apply runs. onViewStateInstanceRestored and
 * onNewViewStateInstance are mutually exclusive per apply.
 */
public interface MvpViewStateDelegateCallback<V extends MvpView, P extends MvpPresenter<V>> extends MvpDelegateCallback<V, P> {

    /**
     * Get the view state (cached).
     * Can be null if it's not created yet
     */
    ViewState<V> getViewState();

    /**
     * Called when no view state has been applied
     */
    void onNewViewStateInstance();

    /**
     * Return a new, empty ViewState implementation here
     */
    ViewState<V> createViewState();

    /**
     * Called directly after the view state has been applied.
     */
    void onViewStateInstanceRestored(boolean instanceStateRetained);

    /**
     * Set the view state
     */
    void setViewState(ViewState<V> viewState);

    /**
     * Are we in the state of restoring the instance (view state) of this Presenter?
     */
    boolean isRestoringViewState();

    /**
     * Set the state of restoring the view state
     */
    void setRestoringViewState(boolean restoringInstance);
}
