/*
 * Holds one notification parsed by Gson; its read flag arrives as an int and is exposed as a
 * boolean. The FIELD_ constants and their static getters supply table and column names, but the
 * class has no ORMLite annotations, so nothing here ties those names to the fields.
 */
package com.dralavo.smart24.model.api;

import com.google.gson.annotations.SerializedName;

public class Notification {

    public final static String TABLE_NAME = "notifications";
    public final static String FIELD_ID = "_id";
    public final static String FIELD_TITLE = "title";
    public final static String FIELD_DESCRIPTION = "description";
    public final static String FIELD_PUBLISH_DATE = "publish_date";
    public final static String FIELD_DELETED = "deleted";
    public final static String FIELD_READ = "read";

    @SerializedName("id")
    private long id;
    @SerializedName(FIELD_TITLE)
    private String title;
    @SerializedName(FIELD_DESCRIPTION)
    private String description;
    /**
     * Parsed from publish_date_unix, a different key from the column name publish_date held in
     * FIELD_PUBLISH_DATE.
     */
    @SerializedName("publish_date_unix")
    private long publish_date;
    /**
     * Has no SerializedName, so Gson matches it against the JSON key isDeleted and leaves it false
     * when that key is absent.
     */
    private boolean isDeleted;
    @SerializedName(FIELD_READ)
    private int isRead;

    public Notification() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getPublish_date() {
        return publish_date;
    }

    public void setPublish_date(long publish_date) {
        this.publish_date = publish_date;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    /**
     * Only exactly 1 counts as read, so 0, 2 or a missing key (which gives 0) all return false.
     */
    public boolean isRead() {
        return isRead == 1;
    }

    /**
     * Writes 1 or 0, so a later isRead call returns the same boolean.
     */
    public void setRead(boolean read) {
        isRead = read ? 1 : 0;
    }

    public static String getTableName() {
        return TABLE_NAME;
    }

    public static String getFieldId() {
        return FIELD_ID;
    }

    public static String getFieldTitle() {
        return FIELD_TITLE;
    }

    public static String getFieldDescription() {
        return FIELD_DESCRIPTION;
    }

    public static String getFieldPublishDate() {
        return FIELD_PUBLISH_DATE;
    }

    public static String getFieldDeleted() {
        return FIELD_DELETED;
    }

    public static String getFieldRead() {
        return FIELD_READ;
    }
}
