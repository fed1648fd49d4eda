package com.dralavo.smart24.ui.presenter.view;

import com.dralavo.smart24.model.api.Catalog;
import com.dralavo.smart24.model.api.PersonResponse;
import com.dralavo.smart24.ui.presenter.view.base_view.MvpView;

public interface HomeActivityView extends MvpView {
    /**
     * position is an int index whose meaning the implementing view defines.
     */
    void callToExpert(int position);
    void refreshUserData(PersonResponse personResponse);
    void showStockData(Catalog catalog);
    void showError(Throwable exception);
    void restartActivity();
}
