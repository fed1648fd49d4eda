/*
 * Checked exception that can carry the Response involved. The two-argument constructor sets it at
 * once; with the one-argument constructor it stays null until setResponse is called.
 */
package com.dralavo.smart24.exception;

import com.dralavo.smart24.model.api.Response;

public class ApiRequestException extends Exception {
    public static final int BUSY_EXCEPTION = 0;
    private Response mResponse;

    public Response getResponse() {
        return mResponse;
    }

    public void setResponse(Response response) {
        mResponse = response;
    }

    public ApiRequestException(String detailMessage) {
        super(detailMessage);
    }

    public ApiRequestException(String detailMessage, Response response) {
        super(detailMessage);
        mResponse = response;
    }
}
