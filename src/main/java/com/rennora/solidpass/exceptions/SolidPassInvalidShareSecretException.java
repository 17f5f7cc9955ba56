/*
 * Checked exception for an invalid shared secret, built with or without a message and carrying
 * nothing else.
 */
package com.rennora.solidpass.exceptions;

public class SolidPassInvalidShareSecretException extends Exception {

	
	private static final long serialVersionUID = -5157403922878230538L;
	
	public SolidPassInvalidShareSecretException() {
        super();
    }

    public SolidPassInvalidShareSecretException(String message) {
        super(message);
    }
}
