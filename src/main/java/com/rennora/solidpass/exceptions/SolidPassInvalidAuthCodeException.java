/*
 * Checked exception for an invalid authentication code, built with or without a message and
 * carrying nothing else.
 */
package com.rennora.solidpass.exceptions;

public class SolidPassInvalidAuthCodeException extends Exception {

	
	private static final long serialVersionUID = -4695350452275238925L;
	
	public SolidPassInvalidAuthCodeException() {
        super();
    }

    public SolidPassInvalidAuthCodeException(String message) {
        super(message);
    }
}
