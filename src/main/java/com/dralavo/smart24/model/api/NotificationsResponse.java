/*
 * A Gson model in which the JSON notifications array maps onto the list. The list stays null when
 * the key is absent.
 */
package com.dralavo.smart24.model.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The payload of NotificationsResponseData: the user's notifications.
 */
public class NotificationsResponse {

    @SerializedName("notifications")
    private List<Notification> notifications;

    public NotificationsResponse() {
    }

    public List<Notification> getNotifications() {
        return notifications;
    }
}
