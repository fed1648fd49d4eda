/*
 * Sends each notification's read state to the server. For every entry marked read, one
 * readNotification request is fired; its reply is ignored and a failure is only logged.
 */
package com.dralavo.smart24.ui.presenter;

import android.util.Log;

import com.dralavo.smart24.model.api.Notification;
import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter;
import com.dralavo.smart24.ui.presenter.view.NotificationView;
import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;

public class NotificationPresenter extends BasePresenter<NotificationView> {

    @Inject
    public NotificationPresenter(ApiManager mApiManager, Bus mBus) {
        super(mApiManager, mBus);
    }

    /**
     * The read state of each read notification reaches the server, as a tapped row's does.
     */
    public void refreshNotificationsInDatabase(List<Notification> notifications) {
        // Unread entries are skipped and an empty list sends nothing. Requests are started one
        // after another without waiting, and none depends on the result of another.
        for (Notification notification : notifications) {
            if (notification.isRead()) {
                getApiManager().readNotification(notification.getId())
                        .subscribe(response -> {
                        }, throwable -> Log.d("LOG_ERROR_NOTIFICATIO", "Throwable " + throwable));
            }
        }
    }


}
