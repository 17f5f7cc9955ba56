package com.midator.listeners;

/**
 * Receives an event when new log messages are available.
 * 
 *
 */
public interface IAuthenticatorListener {
	/**
	 * Called with new performance log messages.
	 * 
	 * @param message
	 *            New performance log message.
	 */
	void onLogPerformance(String message);

	/**
	 * Called with new error log messages.
	 * 
	 * @param message
	 *            New error log message.
	 */
	void onLogError(String message);
}
