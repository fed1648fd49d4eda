/*
 * Wraps the data object of a notifications reply in a Response subclass; a missing data key leaves
 * getData returning null.
 */
package com.dralavo.smart24.model.api;

import com.google.gson.annotations.SerializedName;

public class NotificationsResponseData extends Response {

    @SerializedName("data")
    public NotificationsResponse data;

    public NotificationsResponse getData() {
        return data;
    }

    public void setData(NotificationsResponse data) {
        this.data = data;
    }
}
