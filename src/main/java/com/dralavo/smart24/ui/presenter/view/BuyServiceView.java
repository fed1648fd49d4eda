/*
 * Purchase view contract: the presenter toggles loading, sets a buy URL, and shows a success
 * dialog or an error as text or a Throwable.
 */
package com.dralavo.smart24.ui.presenter.view;

import com.dralavo.smart24.ui.presenter.view.base_view.MvpView;

public interface BuyServiceView extends MvpView{

    void showSuccessDialog();
    void showError(String mainError);
    void showError(Throwable exception);
    void showLoading(boolean show);
    void setBuyUrl (String url);
}
