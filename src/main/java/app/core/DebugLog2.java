package app.core;

/**
 * No-op logging hooks for the info library.
 */
public final class DebugLog2 {
	
	private static InfoLogger infoLib = InfoLogger.getInstance();
	
	public static void init() {
		
	}

	/**
	 * Takes no arguments and has an empty body, so calling it records nothing.
	 */
	public static void logError() 
	{
	}

	/**
	 * Takes no arguments and has an empty body, like logError.
	 */
	public static void logMessage()
	{
	}
}
