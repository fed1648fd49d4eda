/*
 * Stores a dialog as one row through ORMLite, with _id as the primary key. Each annotated field
 * maps to the column named by the matching FIELD_ constant. The string constants and their static
 * getters give other code the same table and column names for building queries, so a column
 * renamed here stays in step with those queries. Unlike the response types beside it, the class
 * carries no Gson annotations.
 */
package com.dralavo.smart24.model.api;

import com.j256.ormlite.field.DatabaseField;

public class Dialog {

    public final static String TABLE_NAME = "messages";
    public final static String FIELD_ID = "_id";
    public static final String FIELD_TIME = "time";
    public static final String FIELD_START_TIME = "start_time";
    public static final String FIELD_END_TIME = "end_time";
    public static final String FIELD_LAST_EXPERT_RESPONSE_TIME = "last_expert_response_time";
    public static final String FIELD_MESSAGE_COUNT = "message_count";
    public static final String FIELD_USER_ID = "user_id";
    public final static String FIELD_EXPERT_NAME = "expert_name";
    public final static String FIELD_GRADE = "grade";

    /**
     * ORMLite treats this field as the primary key, so two dialogs saved with the same id refer to
     * one row.
     */
    @DatabaseField(columnName = FIELD_ID, id = true)
    public long id;
    /**
     * Stored in the expert_name column, although the field and its accessors are called name.
     */
    @DatabaseField(columnName = FIELD_EXPERT_NAME)
    private String name;
    /**
     * Stored as a boolean column; a new Dialog holds false until setGrade is called.
     */
    @DatabaseField(columnName = FIELD_GRADE)
    private boolean grade;
    @DatabaseField(columnName = FIELD_TIME)
    private long time;
    @DatabaseField(columnName = FIELD_START_TIME)
    private long startTime;
    @DatabaseField(columnName = FIELD_END_TIME)
    private long endTime;
    @DatabaseField(columnName = FIELD_LAST_EXPERT_RESPONSE_TIME)
    private long lastExpertResponseTime;
    @DatabaseField(columnName = FIELD_MESSAGE_COUNT)
    private long messageCount;
    @DatabaseField(columnName = FIELD_USER_ID)
    private String userId;

    /**
     * ORMLite creates instances through this no-argument constructor when it reads rows, so it has
     * to stay.
     */
    public Dialog() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isGrade() {
        return grade;
    }

    public void setGrade(boolean grade) {
        this.grade = grade;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getLastExpertResponseTime() {
        return lastExpertResponseTime;
    }

    public void setLastExpertResponseTime(long lastExpertResponseTime) {
        this.lastExpertResponseTime = lastExpertResponseTime;
    }

    public long getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(long messageCount) {
        this.messageCount = messageCount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * These static getters only return the constants above, so queries can use either form and get
     * the same name.
     */
    public static String getTableName() {
        return TABLE_NAME;
    }

    public static String getFieldId() {
        return FIELD_ID;
    }

    public static String getFieldExpertName() {
        return FIELD_EXPERT_NAME;
    }

    public static String getFieldGrade() {
        return FIELD_GRADE;
    }

    public static String getFieldTime() {
        return FIELD_TIME;
    }

    public static String getFieldStartTime() {
        return FIELD_START_TIME;
    }

    public static String getFieldEndTime() {
        return FIELD_END_TIME;
    }

    public static String getFieldLastExpertResponseTime() {
        return FIELD_LAST_EXPERT_RESPONSE_TIME;
    }

    public static String getFieldMessageCount() {
        return FIELD_MESSAGE_COUNT;
    }

    public static String getFieldUserId() {
        return FIELD_USER_ID;
    }
}
