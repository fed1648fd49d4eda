package com.dralavo.smart24.ui.activity.mosby;

import com.dralavo.smart24.ui.presenter.view.base_view.MvpView;

/**
 * <p>
 * A ViewState object caches the last state of the view
 * and modifies the View to get to the same state before the lifecycle removed the view.
 * This is especially useful, if the configuration of the view changes,
 * a new View gets attached and you want to restore the View to the same state
 * it was before (Example: Rotating a phone).
 */
public interface ViewState<V extends MvpView> {

    /**
     * Applies this ViewState to the given view.
     */
    void apply(V view, boolean retained);
}
