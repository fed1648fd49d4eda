package com.dralavo.smart24.ui.presenter.view.base_view;

/**
 * A view is a humble, passive and dumb interface.
 * It won't handle any events but will delegate it to a Presenter.
 */
public interface MvpView {
    /**
     * Shows an error from an exception; the String overload takes a message that is already
     * worded.
     */
    void showError(Throwable e);

    void showError(String e);
}
