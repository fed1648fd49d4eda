package com.dralavo.smart24.model.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Envelope of every server answer: the success flag and the list of errors. The payload, when
 * there is one, is read by the subclasses.
 */
public class Response {

    /**
     * Public because the video chat reads the field directly, next to the isSuccess() method.
     */
    @SerializedName("success")
    public boolean isSuccess;
    @SerializedName("errors")
    public List<Error> errors;

    public Response() {
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * Never null: callers check size() on success too, so a missing key gives an empty list.
     */
    public List<Error> getErrors() {
        if (errors == null) {
            errors = new ArrayList<>();
        }
        return errors;
    }

    @Override
    public String toString() {
        return "Response{success=" + isSuccess + ", errors=" + errors + "}";
    }
}
