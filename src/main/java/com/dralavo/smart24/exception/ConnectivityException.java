/*
 * Abstract checked exception; concrete subclasses must implement errorResourceId from
 * LocalizableException.
 */
package com.dralavo.smart24.exception;

public abstract class ConnectivityException extends Exception implements LocalizableException {
    public ConnectivityException(String detailMessage) {
        super(detailMessage);
    }
}
