package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.model.api.Notification;
import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter;
import com.dralavo.smart24.ui.presenter.view.NotificationView;
import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;

/**
 * Presenter for notifications. API and bus access come from BasePresenter.
 */
public class NotificationPresenter extends BasePresenter<NotificationView> {

    @Inject
    public NotificationPresenter(ApiManager mApiManager, Bus mBus) {
        super(mApiManager, mBus);
    }

    public void refreshNotificationsInDatabase(List<Notification> notifications) {
    }


}
