/*
 * Checked exception holding only a caller-supplied message, with no extra fields or behaviour.
 */
package com.solrotro.android.exception;

public class UnSupportedVersionException extends Exception {

	private static final long serialVersionUID = 1L;

	public UnSupportedVersionException(final String string) {
		super(string);
	}
}
