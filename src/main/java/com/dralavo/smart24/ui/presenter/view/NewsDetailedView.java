/*
 * Only reports call state: a SIP call cancel and a status string.
 */
package com.dralavo.smart24.ui.presenter.view;

import com.dralavo.smart24.ui.presenter.view.base_view.MvpView;

public interface NewsDetailedView  extends MvpView{
    void cancelSipCall();
    void updateStatus(String status);
}
