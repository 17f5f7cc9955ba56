package com.midator.exceptions;

/**
 * Exception returned when a provided username is unknown when trying to perform an operation.
 * 
 *
 */
public final class UnknownUsernameException extends Exception {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable across builds. This is a
	 * checked exception, so callers must catch or declare it.
	 */
	private static final long serialVersionUID = -6134972872567413933L;

	/**
	 * Constructor.
	 * 
	 * @param errorMessage
	 *            Error Message
	 */
	public UnknownUsernameException(String errorMessage) {
		super(errorMessage);
	}

}
