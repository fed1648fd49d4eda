/*
 * Base class for MVP fragments hosted by HomeActivity. It fetches the activity's injection
 * component and forwards errors and messages to the activity, so every subclass assumes a
 * HomeActivity host. Each resume calls the setBottomToolbar hook, which does nothing here unless a
 * subclass overrides it.
 */
package com.dralavo.smart24.ui.fragment.base;

import com.dralavo.smart24.injection.components.ActivityComponent;
import com.dralavo.smart24.ui.activity.HomeActivity;
import com.dralavo.smart24.ui.presenter.view.base_view.MvpPresenter;
import com.dralavo.smart24.ui.presenter.view.base_view.MvpView;

public abstract class BaseFragment<V extends MvpView, P extends MvpPresenter<V>> extends MvpFragment<V, P> {
    protected ActivityComponent getActivityComponent() {
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        return ((HomeActivity) getActivity()).getActivityComponent();
    }

    @Override
    public void onResume() {
        super.onResume();
        setBottomToolbar();
    }

    protected abstract void initToolbar();

    @Override
    protected abstract void initViews();

    @Override
    public void showError(Throwable throwable) {
        ((HomeActivity) getActivity()).showError(throwable);
    }

    public void showMessage(String message) {
        ((HomeActivity) getActivity()).showMessage(message);
    }

    protected void setBottomToolbar() {
    }

}
