package com.dralavo.smart24.model.api;

import com.google.gson.annotations.SerializedName;

/**
 * One error of a server answer. The code tells the kind (20 unauthorized, 1011 wrong SMS code,
 * 1014/1015 SMS code needed, 1016 phone needed), data holds the text shown to the user.
 */
public class Error {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    /**
     * Public because the video chat reads the field directly.
     */
    @SerializedName("data")
    public String data;

    public Error() {
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "Error{code=" + code + ", message=" + message + ", data=" + data + "}";
    }
}
