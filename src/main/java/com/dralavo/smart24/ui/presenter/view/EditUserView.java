package com.dralavo.smart24.ui.presenter.view;

import android.graphics.Bitmap;

import com.dralavo.smart24.model.api.PersonResponse;
import com.dralavo.smart24.ui.presenter.view.base_view.MvpView;

public interface EditUserView extends MvpView {

    /**
     * The normal and error SMS dialogs share one parameter list: person data, the password and the
     * SMS code sent.
     */
    void showDialogSMS(PersonResponse personResponse, String password, String smsCode);
    void showDialogSMS_Error(PersonResponse personResponse, String password, String smsCode);
    void showSuccessDialog();

    void showError(String error);
    void showError(Throwable exception);
    void showLoading(boolean show);
    void editPersonPhoto (Bitmap user_photo);

}
