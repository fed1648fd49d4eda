package com.dralavo.smart24.model.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The service catalog: its header (name, icon URL, "#RRGGBB" colour) and the tariffs on sale.
 */
public class Catalog {

    @SerializedName("name")
    private String name;
    @SerializedName("header_icon")
    private String headerIcon;
    @SerializedName("header_color")
    private String headerColor;
    @SerializedName("services")
    private List<Service> services;

    public Catalog() {
    }

    public String getName() {
        return name;
    }

    public String getHeaderIcon() {
        return headerIcon;
    }

    public String getHeaderColor() {
        return headerColor;
    }

    public List<Service> getServices() {
        return services;
    }
}
