/*
 * Profile contract showing Service items as LCE content, plus person photo edits, a repeat card
 * activation prompt with title and text, and a success dialog.
 */
package com.dralavo.smart24.ui.presenter.view;

import android.graphics.Bitmap;

import com.dralavo.smart24.model.api.Notification;
import com.dralavo.smart24.model.api.Service;
import com.dralavo.smart24.ui.presenter.view.base_view.MvpLceView;

import java.util.List;

public interface ProfileView extends MvpLceView<List<Service>> {
    void showError(String error);
    void showError(Throwable exception);
    void showLoading (boolean show);
    void showDialogRepeatActivateCard (String title, String text);
    void showLoadingService(boolean show);
    /**
     * Notifications have their own list, error text and progress flag, independent of the
     * indicators for the Service content.
     */
    void showNotifications (List<Notification> list);
    void showErrorNotifications (String error);
    void showProgressNotification (boolean show);
    void callNotification (int position);
    void loadNotification ();
    void showSuccessDialog ();
    void editPersonPhoto (Bitmap user_photo);
}
