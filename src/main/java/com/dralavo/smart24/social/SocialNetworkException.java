package com.dralavo.smart24.social;

/**
 * Common exception for different social networks.
 */
public class SocialNetworkException extends RuntimeException {
	/**
	 * Unchecked, so callers need not declare it.
	 */
	public SocialNetworkException(final String message) {
		super(message);
	}
}
