package com.dralavo.smart24.model;

import com.dralavo.smart24.model.api.SerialKeys;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A program of a tariff or on sale: what to show (name, version, description, site, icon), where
 * to get it (a download URL or a store link) and, once bought, its licence keys. The lists also
 * hold a catalog header row built by the app (type 0).
 */
public class Program {

    @SerializedName("program_id")
    private long programId;
    @SerializedName("name")
    private String name;
    @SerializedName("version")
    private String version;
    @SerializedName("description")
    private String description;
    @SerializedName("site")
    private String site;
    @SerializedName("icon")
    private String icon;
    @SerializedName("url")
    private String url;
    /**
     * 0 necessarily, 1 recommended, 2 desirable.
     */
    @SerializedName("priority")
    private int priority;
    /**
     * Id of its ProgramCategory.
     */
    @SerializedName("category")
    private long category;
    @SerializedName("serial_keys")
    private List<SerialKeys> serialKeys;
    @SerializedName("header_icon")
    private String headerIcon;
    @SerializedName("header_color")
    private String headerColor;

    /**
     * Client-side only: row kind (0 catalog header, 1 program), the check box of the program
     * list, and the category header shown above the first program of each category.
     */
    private transient int type;
    private transient boolean selected;
    private transient boolean initial;
    private transient String initialCategory = "";

    public Program() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeaderIcon() {
        return headerIcon;
    }

    public void setHeaderIcon(String headerIcon) {
        this.headerIcon = headerIcon;
    }

    public String getHeaderColor() {
        return headerColor;
    }

    public void setHeaderColor(String headerColor) {
        this.headerColor = headerColor;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public long getCategory() {
        return category;
    }

    public boolean isInitial() {
        return initial;
    }

    public void setInitial(boolean initial) {
        this.initial = initial;
    }

    /**
     * Never null: a program outside every category keeps "".
     */
    public String getInitialCategory() {
        return initialCategory == null ? "" : initialCategory;
    }

    public void setInitialCategory(String initialCategory) {
        this.initialCategory = initialCategory;
    }

    public long getProgramId() {
        return programId;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Never null: "" when the server sent no version.
     */
    public String getVersion() {
        return version == null ? "" : version;
    }

    public String getDescription() {
        return description;
    }

    public String getSite() {
        return site;
    }

    public String getIcon() {
        return icon;
    }

    public int getPriority() {
        return priority;
    }

    public List<SerialKeys> getSerialKeys() {
        return serialKeys;
    }
}
