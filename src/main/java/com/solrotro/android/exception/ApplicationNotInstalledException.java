/*
 * Checked exception that adds nothing to Exception beyond the caller's message string.
 */
package com.solrotro.android.exception;

public class ApplicationNotInstalledException extends Exception {
	private static final long serialVersionUID = 1L;

public ApplicationNotInstalledException(final String string) {
      super(string);
   }
}
