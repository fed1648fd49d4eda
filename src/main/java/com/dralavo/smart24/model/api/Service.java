package com.dralavo.smart24.model.api;

import com.dralavo.smart24.model.Program;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A tariff: on sale in the catalog (duration, price, currency) or active for the user (expiry
 * time in seconds, auto-renewal flag, its programs). The profile also wraps a bought program in a
 * Service through programService.
 */
public class Service {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    /**
     * Seconds; 0 when the service has no expiry.
     */
    @SerializedName("expired_time")
    private long expiredTime;
    /**
     * Text such as "1 month", shown as is.
     */
    @SerializedName("duration")
    private String duration;
    @SerializedName("price")
    private String price;
    @SerializedName("currency")
    private String currency;
    @SerializedName("auto_prolong")
    private boolean avtoProlong;
    @SerializedName("programs")
    private List<Program> programs;
    @SerializedName("program_categories")
    private List<ProgramCategory> programCategories;

    /**
     * Client-side only: the row picked in the buy screen, and the program a profile row stands for.
     */
    private transient boolean selected;
    private transient Program programService;

    public Service() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public String getDuration() {
        return duration;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Never null: the rates row switches on it.
     */
    public String getCurrency() {
        return currency == null ? "" : currency;
    }

    public boolean isAvtoProlong() {
        return avtoProlong;
    }

    public List<Program> getPrograms() {
        return programs;
    }

    public List<ProgramCategory> getProgramCategories() {
        return programCategories;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Program getProgramService() {
        return programService;
    }

    public void setProgramService(Program programService) {
        this.programService = programService;
    }
}
