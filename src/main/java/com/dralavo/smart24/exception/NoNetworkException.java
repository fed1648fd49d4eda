/*
 * Checked exception with no state of its own. Each constructor forwards to the matching Exception
 * constructor, taking a message, a cause, both, or nothing.
 */
package com.dralavo.smart24.exception;

public class NoNetworkException extends Exception {
    public NoNetworkException() {
    }

    public NoNetworkException(String detailMessage) {
        super(detailMessage);
    }

    public NoNetworkException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public NoNetworkException(Throwable throwable) {
        super(throwable);
    }
}
