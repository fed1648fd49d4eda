/*
 * Gson reads the JSON key buyUrl into this Response subclass; a missing key leaves getBuyUrl
 * returning null.
 */
package com.dralavo.smart24.model.api;

import com.google.gson.annotations.SerializedName;

public class BuyUrl extends Response {

    @SerializedName("buyUrl")
    private String buyUrl;

    public BuyUrl() {
    }

    public String getBuyUrl() {
        return buyUrl;
    }

    public void setBuyUrl(String buyUrl) {
        this.buyUrl = buyUrl;
    }
}
