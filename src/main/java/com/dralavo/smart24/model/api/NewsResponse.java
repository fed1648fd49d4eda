package com.dralavo.smart24.model.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The news list, read from the JSON key data.
 */
public class NewsResponse extends Response {

    @SerializedName("data")
    private List<News> newses;

    public NewsResponse() {
    }

    public List<News> getNewses() {
        return newses;
    }
}
