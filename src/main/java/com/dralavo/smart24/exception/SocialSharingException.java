/*
 * Checked exception with four constructors that hand message and cause straight to Exception; it
 * keeps no other state.
 */
package com.dralavo.smart24.exception;

public class SocialSharingException extends Exception {
    public SocialSharingException() {
    }

    public SocialSharingException(String detailMessage) {
        super(detailMessage);
    }

    public SocialSharingException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public SocialSharingException(Throwable throwable) {
        super(throwable);
    }
}
