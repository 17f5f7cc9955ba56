/*
 * Checked exception for a not-activated state, built with or without a message and carrying
 * nothing else.
 */
package com.rennora.solidpass.exceptions;

public class SolidPassNotActivatedException extends Exception {

	
	private static final long serialVersionUID = -6800355089428146446L;
	
	public SolidPassNotActivatedException() {
        super();
    }

    public SolidPassNotActivatedException(String message) {
        super(message);
    }
}
