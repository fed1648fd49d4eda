package com.dralavo.smart24.model.api;

import com.google.gson.annotations.SerializedName;

/**
 * A licence key of a program and its expiry in seconds (0 when it does not expire).
 */
public class SerialKeys {

    @SerializedName("key")
    private String key;
    @SerializedName("expire_date")
    private long expireDate;

    public SerialKeys() {
    }

    public String getKey() {
        return key;
    }

    public long getExpireDate() {
        return expireDate;
    }
}
