/*
 * Serves both as a reply parsed by Gson and as an ORMLite row of the news table, so fields that
 * carry both annotations go from JSON keys straight to columns. The JSON key news_id becomes the
 * primary key column _id. newsUrl has only a Gson annotation, so ORMLite does not store it, and a
 * News read back from the table has null there.
 */
package com.dralavo.smart24.model.api;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

public class News extends Response {

    public final static String TABLE_NAME = "news";
    public final static String FIELD_ID = "_id";
    public final static String FIELD_DATE = "publish_date";
    public final static String FIELD_TITLE = "title";
    public final static String FIELD_DESCRIPTION = "description";
    public final static String FIELD_HEADER_IMAGE = "header_image";

    /**
     * This is the primary key column, so two items with the same news_id map to one stored row.
     */
    @SerializedName("news_id")
    @DatabaseField(columnName = FIELD_ID, id = true)
    private long id;
    @SerializedName("title")
    @DatabaseField(columnName = FIELD_TITLE)
    private String title;
    @SerializedName("description")
    @DatabaseField(columnName = FIELD_DESCRIPTION)
    private String description;
    /**
     * The constant is both the JSON key and the column name, so changing it changes both at once.
     */
    @SerializedName(FIELD_HEADER_IMAGE)
    @DatabaseField(columnName = FIELD_HEADER_IMAGE)
    private String header_image;
    @SerializedName(FIELD_DATE)
    @DatabaseField(columnName = FIELD_DATE)
    private long publish_date;
    /**
     * Gson matches the key news_ulr exactly; any other key leaves this field null.
     */
    @SerializedName("news_ulr")
    private String newsUrl;

    /**
     * ORMLite needs this no-argument constructor to create objects from query rows.
     */
    public News() {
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

    public String getHeader_image() {
        return header_image;
    }

    public void setHeader_image(String header_image) {
        this.header_image = header_image;
    }

    public long getPublish_date() {
        return publish_date;
    }

    public void setPublish_date(long publish_date) {
        this.publish_date = publish_date;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public static String getTableName() {
        return TABLE_NAME;
    }

    public static String getFieldId() {
        return FIELD_ID;
    }
    public static String getFieldDate() {
        return FIELD_DATE;
    }
    public static String getFieldTitle() {
        return FIELD_TITLE;
    }
    public static String getFieldDescription() {
        return FIELD_DESCRIPTION;
    }
    public static String getFieldHeaderImage() {
        return FIELD_HEADER_IMAGE;
    }
}
