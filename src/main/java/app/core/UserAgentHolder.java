/*
 * Keeps one process-wide custom user agent string, which stays null until it is set.
 */
package app.core;

public final class UserAgentHolder {

	/**
	 * The field is volatile, so a value set on one thread is seen by readers on other threads.
	 */
	private volatile static String mCustomUserAgent = null;

	public static void setCustomUserAgent(final String mCustomUserAgent) {
		UserAgentHolder.mCustomUserAgent = mCustomUserAgent;
	}

	public static String getCustomUserAgent() {
		return UserAgentHolder.mCustomUserAgent;
	}

}
