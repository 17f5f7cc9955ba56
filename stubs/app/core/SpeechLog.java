// Stand-in for the Nuance Nina SDK's SpeechLog, which the files name in app.core (the SDK is not served
// by any registry), written from its callers in this project (SpeechEventDispatcher, VirtualAssistantActivity).
package app.core;

import android.util.Log;

/**
 * The SDK's event log, written to logcat.
 */
public final class SpeechLog {
    private SpeechLog() {
    }

    public static void log(String message) {
        Log.d("Nina", message);
    }
}
