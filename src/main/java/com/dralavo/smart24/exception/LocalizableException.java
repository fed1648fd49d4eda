/*
 * Lets an exception report a string resource id for its message.
 */
package com.dralavo.smart24.exception;

public interface LocalizableException {
    int errorResourceId();
}
