package com.dralavo.smart24.ui.presenter.view;

import com.dralavo.smart24.ui.presenter.view.base_view.MvpView;

public interface LoginView extends MvpView {
    /**
     * All three social variants take the same six strings in the same order: title, text, social,
     * network, password, token.
     */
    void showDialogPhone_Social (String title, String text, String social, String network,
                                 String password, String token);
    void showDialogSMS_Social (String title, String text, String social, String network,
                               String password, String token);
    void showDialogSMS_Error_Social (String title, String text, String social, String network,
                                     String password, String token);

    void showDialogSMS(String phone, String forgotten, String registration);
    void showDialogSMS_Error(String title, String text, String phone);
    /**
     * Argument order differs from the social methods above: password, network, social.
     */
    void showDialogLoginSocial(String title, String text, String password, String network, String social, String token);
    void showMessage (String message);
    void showCommunicationResult(String title, String text, String password);
    /**
     * The presenter reads the current loading state back from the view.
     */
    boolean getShowLoading ();
    void showLoading(boolean show);
    void showError(Throwable exception);
}
