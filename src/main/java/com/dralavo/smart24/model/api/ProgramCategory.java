package com.dralavo.smart24.model.api;

import com.google.gson.annotations.SerializedName;

/**
 * A group of programs in a tariff; programs name it by id in their category field.
 */
public class ProgramCategory {

    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;

    public ProgramCategory() {
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
