package com.midator.exceptions;

/**
 * The "Invalid Username" exception is thrown in any operation against a username is not found.
 * 
 *
 */
public final class InvalidUsernameException extends Exception {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable across builds. This is a
	 * checked exception, so callers must catch or declare it.
	 */
	private static final long serialVersionUID = 7476498414037849776L;

	/**
	 * Constructor
	 * 
	 * @param errorMessage
	 *            Error Message
	 */
	public InvalidUsernameException(String errorMessage) {
		super(errorMessage);
	}

}
