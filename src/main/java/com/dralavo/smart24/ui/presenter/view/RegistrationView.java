/*
 * Each SMS dialog and result call takes a PersonResponse, and getShowLoading lets the presenter
 * read back the loading flag it set.
 */
package com.dralavo.smart24.ui.presenter.view;

import com.dralavo.smart24.model.api.PersonResponse;
import com.dralavo.smart24.ui.presenter.view.base_view.MvpView;

public interface RegistrationView extends MvpView {

    void showDialogSMS(PersonResponse personResponse);
    void showDialogSMS_Error(PersonResponse personResponse);
    void showSuccessDialog(String message);

    void showCommunicationResult (PersonResponse personResponse);
    boolean getShowLoading ();

    void showLoading(boolean show);
}
