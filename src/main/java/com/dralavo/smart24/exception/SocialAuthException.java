/*
 * Checked exception that defines nothing beyond pass-through constructors. A message, a cause,
 * both, or neither reach Exception unchanged.
 */
package com.dralavo.smart24.exception;

public class SocialAuthException extends Exception {
    public SocialAuthException() {
    }

    public SocialAuthException(String detailMessage) {
        super(detailMessage);
    }

    public SocialAuthException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public SocialAuthException(Throwable throwable) {
        super(throwable);
    }
}
