package com.dralavo.smart24.ui.activity.mosby;

import android.os.Bundle;

import com.dralavo.smart24.ui.presenter.view.base_view.MvpPresenter;
import com.dralavo.smart24.ui.presenter.view.base_view.MvpView;

/**
 * <p>
 * This interface defines methods, that are related to activity lifecycle.
 * Implementations of this interface will determine how MvpPresenter should be created and used.
 */
public interface ActivityMvpDelegate<V extends MvpView, P extends MvpPresenter<V>> {

    /**
     * Implementations should implement logic, that's described in {@link Activity#onPostCreate(Bundle)} method
     */
    void onPostCreate(Bundle savedInstanceState);

    /**
     * Implementations should implement logic, that's described in {@link Activity#onRestart()} method
     */
    void onRestart();

    /**
     * Implementations should implement logic, that's described in {@link Activity#onStart()} method
     */
    void onStart();

    /**
     * Implementations should implement logic, that's described in {@link Activity#onResume()} method
     */
    void onResume();

    /**
     * Implementations should implement logic, that's described in {@link Activity#onStop()} method
     */
    void onStop();

    /**
     * Implementations should implement logic, that's described in {@link Activity#onPause()} method
     */
    void onPause();

    /**
     * Implementations should implement logic, that's described in {@link Activity#onDestroy()} method
     */
    void onDestroy();

    /**
     * Implementations should implement logic, that's described in {@link Activity#onSaveInstanceState(Bundle)} method
     */
    void onSaveInstanceState(Bundle out);


    /**
     * Implementations should implement logic, that's described in {@link Activity#onContentChanged()} method
     */
    void onContentChanged();
}
