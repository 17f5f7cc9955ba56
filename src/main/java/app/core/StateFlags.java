package app.core;

public final class StateFlags {

	/**
	 * Generic 'ON' value for flag
	 */
	public static int STATE_ON = 1;
	/**
	 * Generic 'OFF' value for flag
	 */
	public static int STATE_OFF = 0;
}
