package app.core;

public class DebugLog {
	private static LogProvider logger = WebrootSdkLog.getLogger();

	public static void onInit() {
	}

	public static void onStart() {
	}

	public static void onStop() {
	}

	public static void onResume() {
	}

	public static void onPause() {
	}

	public static void onDestroy() {
	}

	public static void onBoot() {
	}

	public static void onShutdown() {
	}

	public static void onError() {
	}

	/**
	 * Like the hooks above: takes no arguments and records nothing.
	 */
	public static void log() {
	}

}
