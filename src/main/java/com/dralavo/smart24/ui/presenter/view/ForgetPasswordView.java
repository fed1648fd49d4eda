/*
 * Like LoginView and RegistrationView, it lets the presenter read the loading state through
 * getShowLoading; its SMS dialogs are keyed by phone number.
 */
package com.dralavo.smart24.ui.presenter.view;

import com.dralavo.smart24.ui.presenter.view.base_view.MvpView;

public interface ForgetPasswordView extends MvpView{

    boolean getShowLoading();
    void showDialogSMS(String phone);
    void showDialogSMS_Error(String phone, String smsCode);
    void showCheckCodeDialog();
    void showLoading(boolean show);
    void showError(String error);
    void showError(Throwable exception);
}
