package com.dralavo.smart24.model.api;

import com.dralavo.smart24.model.Program;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * What is on sale: one catalog of tariffs (under the plural key catalogs) and the programs sold
 * on their own.
 */
public class AllServices extends Response {

    @SerializedName("catalogs")
    private Catalog catalogs;
    @SerializedName("programs")
    private List<Program> programs;

    public AllServices() {
    }

    public Catalog getCatalogs() {
        return catalogs;
    }

    public List<Program> getPrograms() {
        return programs;
    }
}
