package com.dralavo.smart24.ui.activity.mosby;

import android.os.Bundle;

import com.dralavo.smart24.ui.presenter.view.base_view.MvpPresenter;
import com.dralavo.smart24.ui.presenter.view.base_view.MvpView;

public class MvpViewStateInternalDelegate<V extends MvpView, P extends MvpPresenter<V>>
        extends MvpInternalDelegate<V, P> {

    /**
     * Set by createOrRestoreViewState and saveViewState. Read by applyViewState to choose between
     * replaying and a fresh start.
     */
    private boolean applyViewState = false;

    public MvpViewStateInternalDelegate(MvpViewStateDelegateCallback<V, P> delegateCallback) {
        super(delegateCallback);
    }

    /**
     * First, if the ViewState is null, the {@link MvpViewStateDelegateCallback#createViewState()} method
     * is used to create view state.<br /><br />
     * <p>
     * If the ViewState is not null, the ViewState is already restored.<br /><br />
     * <p>
     * If we have a savedInstanceState, we try to restore the ViewState from the Bundle.<br /><br />
     * <p>
     * The method returns true, if the ViewState has been restored.
     * This does not mean, that it has been applied. It only means, that the ViewState is non-null
     * in this case and can be applied.<br /><br />
     *
     * @return true, if the ViewState has been restored, false otherwise
     */
    public boolean createOrRestoreViewState(Bundle savedInstanceState) {

        @SuppressWarnings("unchecked")
        MvpViewStateDelegateCallback<V, P> viewStateSupport = (MvpViewStateDelegateCallback<V, P>) delegateCallback;
        // A view state the callback already holds is reused as is, and the bundle is not read.
        if (viewStateSupport.getViewState() != null) {
            applyViewState = true;
            return true;
        }

        viewStateSupport.setViewState(viewStateSupport.createViewState());
        if (viewStateSupport.getViewState() == null) {
            throw new NullPointerException("ViewState is null! Do you return null in createViewState() method?");
        }

        // Only a RestoreableViewState can be restored, and only when a bundle exists.
        if (savedInstanceState != null && viewStateSupport.getViewState() instanceof RestoreableViewState) {
            @SuppressWarnings("unchecked")
            RestoreableViewState<V> restoreableViewState = (RestoreableViewState<V>) viewStateSupport.getViewState();
            // May return this or a new instance of the same type. Null keeps the fresh state from
            // createViewState and counts as not restored.
            RestoreableViewState<V> restoredState = restoreableViewState.restoreInstanceState(savedInstanceState);
            if (restoredState != null) {
                viewStateSupport.setViewState(restoredState);
                applyViewState = true;
                return true;
            }
        }

        // A fresh state is not applied. applyViewState will call onNewViewStateInstance instead.
        applyViewState = false;
        return false;
    }

    /**
     * Applies the view state, if one has been created or restored
     * by {@link #createOrRestoreViewState(Bundle)}.<br /><br />
     *
     * @return true, if the view state has been applied, false if there was no view state available
     */
    public boolean applyViewState() {
        @SuppressWarnings("unchecked")
        MvpViewStateDelegateCallback<V, P> viewStateSupport = (MvpViewStateDelegateCallback<V, P>) delegateCallback;
        if (applyViewState) {
            boolean retainState = delegateCallback.isRetainInstance();
            // The flag is true only for the duration of apply. onViewStateInstanceRestored runs
            // after it is cleared.
            viewStateSupport.setRestoringViewState(true);
            //noinspection unchecked
            viewStateSupport.getViewState().apply(viewStateSupport.getMvpView(), retainState);
            viewStateSupport.setRestoringViewState(false);
            viewStateSupport.onViewStateInstanceRestored(retainState);
            return true;
        } else {
            viewStateSupport.onNewViewStateInstance();
            return false;
        }
    }

    /**
     * Saves the ViewState.<br /><br />
     *
     * @param outState Bundle to put the restoreable view state into
     */
    public void saveViewState(Bundle outState) {
        @SuppressWarnings("unchecked")
        MvpViewStateDelegateCallback<V, P> viewStateSupport = (MvpViewStateDelegateCallback<V, P>) delegateCallback;
        boolean retainState = delegateCallback.isRetainInstance();
        if (viewStateSupport == null) {
            throw new NullPointerException("ViewStateSupport can not be null");
        }

        ViewState<V> viewState = viewStateSupport.getViewState();
        if (viewState == null) {
            throw new NullPointerException("ViewState is null! That's not allowed");
        }

        // With a retained instance the state survives in memory, so it is not written to the
        // bundle.
        if (viewState instanceof RestoreableViewState && !retainState) {
            ((RestoreableViewState<V>) viewState).saveInstanceState(outState);
        }

        // The next applyViewState replays the in-memory state. This method never sets the flag
        // back to false.
        if (retainState) {
            applyViewState = true;
        }
    }
}
