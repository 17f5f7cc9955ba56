/*
 * Checked exception for an invalid challenge code, built with or without a message and carrying
 * nothing else.
 */
package com.rennora.solidpass.exceptions;

public class SolidPassInvalidChallengeCodeException extends Exception {

	
	private static final long serialVersionUID = -3862475293334144616L;
	
	public SolidPassInvalidChallengeCodeException() {
        super();
    }

    public SolidPassInvalidChallengeCodeException(String message) {
        super(message);
    }
}
