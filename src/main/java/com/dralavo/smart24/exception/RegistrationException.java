/*
 * Checked exception that adds no fields. Its constructors mirror Exception's four forms, so any
 * mix of message and cause can be recorded.
 */
package com.dralavo.smart24.exception;

public class RegistrationException extends Exception {
    public RegistrationException() {
    }

    public RegistrationException(String detailMessage) {
        super(detailMessage);
    }

    public RegistrationException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public RegistrationException(Throwable throwable) {
        super(throwable);
    }
}
