/*
 * Checked exception with no extra state. Its constructors forward an optional message and cause to
 * Exception unchanged.
 */
package com.dralavo.smart24.exception;

public class UnauthorizedException extends Exception {
	public UnauthorizedException() {
	}

	public UnauthorizedException(String detailMessage) {
		super(detailMessage);
	}

	public UnauthorizedException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public UnauthorizedException(Throwable throwable) {
		super(throwable);
	}
}
