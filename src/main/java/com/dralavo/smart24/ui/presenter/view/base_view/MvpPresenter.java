package com.dralavo.smart24.ui.presenter.view.base_view;

/**
 * A interface reacting to user or system events.
 *
 * @param <V> Type of the view
 */
public interface MvpPresenter<V extends MvpView> {

    /**
     * Attach a view to the presenter.
     *
     * @param view view to attach
     */
    void attachView(V view);

    /**
     * Called when the view is about to be destroyed.
     * The presenter should do all clean up and release references
     * to the view that called this method.
     *
     * @param retainInstance true if the presenter is to be kept alive
     */
    void detachView(boolean retainInstance);
}
