/*
 * Shows an information dialog and mirrors SIP call state through cancelSipCall and updateStatus.
 */
package com.dralavo.smart24.ui.presenter.view;

import com.dralavo.smart24.ui.presenter.view.base_view.MvpView;

public interface HomeFragmentView extends MvpView{
    void showInformationDialog();
    void cancelSipCall();
    void updateStatus(String status);
}
