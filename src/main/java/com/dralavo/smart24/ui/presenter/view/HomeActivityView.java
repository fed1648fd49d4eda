/*
 * Home activity contract: place an expert call by country code, refresh user data from a
 * PersonResponse, show a Catalog as stock data, report errors, or restart.
 */
package com.dralavo.smart24.ui.presenter.view;

import com.dralavo.smart24.model.api.Catalog;
import com.dralavo.smart24.model.api.PersonResponse;
import com.dralavo.smart24.ui.presenter.view.base_view.MvpView;

public interface HomeActivityView extends MvpView {
    /**
     * country: 1 = UA, 2 = RU, 3 = any other.
     */
    void callToExpert(int country);
    void refreshUserData(PersonResponse personResponse);
    void showStockData(Catalog catalog);
    void showError(Throwable exception);
    void restartActivity();
}
