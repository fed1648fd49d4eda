/*
 * Holds the attached view only through a WeakReference, so getView can return null even after
 * attachView once the view is collected; callers check isViewAttached or the returned value.
 */
package com.dralavo.smart24.ui.presenter.base_presenter;

import android.support.annotation.Nullable;

import com.dralavo.smart24.ui.presenter.view.base_view.MvpPresenter;
import com.dralavo.smart24.ui.presenter.view.base_view.MvpView;

import java.lang.ref.WeakReference;

public class MvpBasePresenter<V extends MvpView> implements MvpPresenter<V> {

    private WeakReference<V> viewRef;

    @Override public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    @Nullable protected V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    protected boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    /**
     * retainInstance is ignored; a repeat call does nothing because viewRef is already null.
     */
    @Override public void detachView(boolean retainInstance) {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }
}
