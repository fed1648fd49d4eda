package com.dralavo.smart24.model.api;

import com.dralavo.smart24.model.Program;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's active tariffs and the programs bought apart from them (with their licence keys).
 * Either list is null when its key is absent.
 */
public class ActiveServices extends Response {

    @SerializedName("services")
    private List<Service> services;
    @SerializedName("programs")
    private List<Program> programs;

    public ActiveServices() {
    }

    public List<Service> getServices() {
        return services;
    }

    public List<Program> getPrograms() {
        return programs;
    }
}
