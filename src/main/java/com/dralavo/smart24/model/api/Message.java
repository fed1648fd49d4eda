/*
 * Holds one chat message as Gson parses it from a response, with public fields that the getters
 * and setters mirror. The int constants name message kinds and delivery states, and the string
 * constants name a messages table and its columns. None of these constants is applied to the
 * fields in this class, which carry only what the JSON key in each annotation supplies. Primitive
 * fields default to 0 when their key is absent, and string fields default to null.
 */
package com.dralavo.smart24.model.api;

import com.google.gson.annotations.SerializedName;

public class Message {

    /**
     * Message kinds are numbered 0 to 3. The type field parsed from JSON is a String, not one of
     * these ints.
     */
    public final static int PERSON_MESSAGE = 0;
    public final static int EXPERT_MESSAGE = 1;
    public final static int SYSTEM_MESSAGE = 2;
    public final static int SYSTEM_END_MESSAGE = 3;

    /**
     * Delivery states are numbered 0 to 2, and no field in this class stores them.
     */
    public final static int MESSAGE_DELIVERING = 0;
    public final static int MESSAGE_DELIVERED = 1;
    public final static int MESSAGE_NOT_DELIVERED = 2;

    public final static String TABLE_NAME = "messages";
    public final static String FIELD_DIALOG_ID = "dialog_id";
    public final static String FIELD_IS_DELIVERED = "is_delivered";
    public final static String FIELD_MESSAGE_TYPE = "message_type";
    public final static String FIELD_ID = "_id";
    public final static String FIELD_AVATAR = "expert_avatar";
    public final static String FIELD_MESSAGE = "message";
    public final static String FIELD_TYPE = "type";
    public final static String FIELD_TIME = "time";
    public final static String FIELD_EXPERT_NAME = "expert_name";

    @SerializedName("id")
    public long id;
    /**
     * The expert_name key lands here and getName returns it, whereas the JSON key name goes to
     * userName below, so the two are easy to swap by mistake.
     */
    @SerializedName("expert_name")
    public String name;
    @SerializedName("message")
    public String message;
    @SerializedName("type")
    public String type;
    @SerializedName("time")
    public long time;
    @SerializedName("expert_avatar")
    public String expertAvatar;
    /**
     * The expert_id key is parsed into an int, so a missing key gives 0.
     */
    @SerializedName("expert_id")
    public int expertId;
    @SerializedName("name")
    public String userName;
    /**
     * Filled from the JSON key user, not from a key named after the phone.
     */
    @SerializedName("user")
    public String userPhone;
    @SerializedName("convid")
    public long convid;
    /**
     * class is a Java keyword, so the field takes a trailing underscore while the annotation keeps
     * the JSON key class.
     */
    @SerializedName("class")
    public String class_;
    @SerializedName("plevel")
    public long plevel;
    /**
     * The read flags are kept as ints exactly as sent, with no boolean conversion here, unlike
     * Notification.isRead.
     */
    @SerializedName("is_read")
    public int is_read;
    @SerializedName("is_uread")
    public int is_uread;
    @SerializedName("attached_file")
    public String attached_file;

    /**
     * Gson uses this empty constructor to build each Message, so every field keeps its default
     * until a key sets it.
     */
    public Message() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getExpertAvatar() {
        return expertAvatar;
    }

    public void setExpertAvatar(String expertAvatar) {
        this.expertAvatar = expertAvatar;
    }

    public int getExpertId() {
        return expertId;
    }

    public void setExpertId(int expertId) {
        this.expertId = expertId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public long getConvid() {
        return convid;
    }

    public void setConvid(long convid) {
        this.convid = convid;
    }

    public String getClass_() {
        return class_;
    }

    public void setClass_(String class_) {
        this.class_ = class_;
    }

    public long getPlevel() {
        return plevel;
    }

    public void setPlevel(long plevel) {
        this.plevel = plevel;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public int getIs_uread() {
        return is_uread;
    }

    public void setIs_uread(int is_uread) {
        this.is_uread = is_uread;
    }

    public String getAttached_file() {
        return attached_file;
    }

    public void setAttached_file(String attached_file) {
        this.attached_file = attached_file;
    }

    /**
     * These static getters return the constants above unchanged.
     */
    public static int getPersonMessage() {
        return PERSON_MESSAGE;
    }

    public static int getExpertMessage() {
        return EXPERT_MESSAGE;
    }

    public static int getSystemMessage() {
        return SYSTEM_MESSAGE;
    }

    public static int getSystemEndMessage() {
        return SYSTEM_END_MESSAGE;
    }

    public static int getMessageDelivering() {
        return MESSAGE_DELIVERING;
    }

    public static int getMessageDelivered() {
        return MESSAGE_DELIVERED;
    }

    public static int getMessageNotDelivered() {
        return MESSAGE_NOT_DELIVERED;
    }

    public static String getTableName() {
        return TABLE_NAME;
    }

    public static String getFieldDialogId() {
        return FIELD_DIALOG_ID;
    }

    public static String getFieldIsDelivered() {
        return FIELD_IS_DELIVERED;
    }

    public static String getFieldMessageType() {
        return FIELD_MESSAGE_TYPE;
    }

    public static String getFieldId() {
        return FIELD_ID;
    }

    public static String getFieldAvatar() {
        return FIELD_AVATAR;
    }

    public static String getFieldMessage() {
        return FIELD_MESSAGE;
    }

    public static String getFieldType() {
        return FIELD_TYPE;
    }

    public static String getFieldTime() {
        return FIELD_TIME;
    }

    public static String getFieldExpertName() {
        return FIELD_EXPERT_NAME;
    }
}
