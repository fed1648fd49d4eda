package com.dralavo.smart24.ui.presenter.view;

import com.dralavo.smart24.ui.presenter.view.base_view.MvpView;

public interface LoginView extends MvpView {
    /**
     * All three social variants take the same six strings in the same order: avatar URL, name,
     * network, social id, phone, SMS code.
     */
    void showDialogPhone_Social (String avatarUrl, String name, String network, String socialId,
                                 String phone, String smsCode);
    void showDialogSMS_Social (String avatarUrl, String name, String network, String socialId,
                               String phone, String smsCode);
    void showDialogSMS_Error_Social (String avatarUrl, String name, String network, String socialId,
                                     String phone, String smsCode);

    void showDialogSMS(String phone, String password, String smsCode);
    void showDialogSMS_Error(String phone, String password, String smsCode);
    /**
     * Takes the arguments of loginSocial in the same order as the social methods above.
     */
    void showDialogLoginSocial(String avatarUrl, String name, String network, String socialId, String phone, String smsCode);
    void showMessage (String message);
    void showCommunicationResult(String phone, String password, String smsCode);
    /**
     * The presenter reads the current loading state back from the view.
     */
    boolean getShowLoading ();
    void showLoading(boolean show);
    void showError(Throwable exception);
}
