package com.dralavo.smart24.ui.presenter.view.base_view;

/**
 * A interface for view can be defined using multiple view states
 *
 * @param <M> Type of the data for the view, e.g. List<Book>
 */
public interface MvpLceView<M> extends MvpView {

    /**
     * Show the content view, hide loading view and error view
     */
    void showContent();

    /**
     * Show loading view, hide content view and error view
     *
     * @param pullToRefresh Optional hint whether it is an explicit pull to refresh action, or not.
     */
    void showLoading(boolean pullToRefresh);

    /**
     * Show an error view, hide content view and loading view
     */
    void showError(Throwable e, boolean pullToRefresh);

    /**
     * Load the data
     *
     * @param pullToRefresh Optional hint whether it is an explicit pull to refresh action, or not.
     */
    void loadData(boolean pullToRefresh);

    /**
     * Set the data to be displayed in the content view
     *
     * @param data Data to be shown in the view
     */
    void setData(M data);
}
