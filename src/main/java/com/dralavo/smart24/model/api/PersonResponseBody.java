/*
 * Gson puts the reply's data object here; getData returns it, or null if absent.
 */
package com.dralavo.smart24.model.api;

import com.google.gson.annotations.SerializedName;

public class PersonResponseBody extends Response{

    @SerializedName("data")
    public PersonResponse data;

    public PersonResponse getData() {
        return data;
    }
}
