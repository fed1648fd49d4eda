/*
 * Checked exception with no fields of its own. Its four constructors pass straight to Exception,
 * so callers may give a message, a cause, both, or neither.
 */
package com.dralavo.smart24.exception;

public class AuthorizationException extends Exception {
    public AuthorizationException() {
    }

    public AuthorizationException(String detailMessage) {
        super(detailMessage);
    }

    public AuthorizationException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public AuthorizationException(Throwable throwable) {
        super(throwable);
    }
}
