package com.dralavo.smart24.ui.activity.mosby;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dralavo.smart24.ui.presenter.view.base_view.MvpView;

/**
 * <p>
 * A ViewState implementation which is able to persists it's state within a {@link Bundle}.
 * <p>
 * In that case, we have to make a snapshot of the current state (data within the MvpView) within the {@link #saveInstanceState(Bundle)}.
 * The method {@link #restoreInstanceState(Bundle)} will restore a ViewState instance from a Bundle.
 */
public interface RestoreableViewState<V extends MvpView> extends ViewState<V> {

    /**
     * Persist this ViewState instance within the bundle.
     *
     * @param out Bundle to put the data into
     */
    void saveInstanceState(@NonNull Bundle out);

    /**
     * Restore the ViewState from a bundle.
     *
     * @param in Bundle to restore the state from
     * @return the ViewState instance. If you restore here a new instance, it must be of the same type, otherwise the CCE will be thrown.
     * If you want to restore it directly onto the current instance, simply return "this".
     */
    RestoreableViewState<V> restoreInstanceState(Bundle in);
}
