// Stand-in for the Adjust SDK's static entry point (the Adjust SDK is not served by Maven Central),
// under the name this project's files call it by; written from its callers (PfmApplication,
// BaseActivity, AdjustTracker, DeepLinkingActivity): the activity lifecycle reaches the tracker made at
// start-up, which counts the events and deep links it is given; nothing is sent.
package app.core;

import android.net.Uri;

/**
 * The one tracker of the process: PfmApplication makes it once (getInitState), and the activity
 * lifecycle resumes and pauses it.
 */
public final class AdjustLifecycle {

    private static final AdjustInitState initState = new AdjustInitState();

    private AdjustLifecycle() {
    }

    public static AdjustInitState getInitState() {
        return initState;
    }

    public static void onResume() {
        if (initState.adjustInstance != null) {
            initState.adjustInstance.resume();
        }
    }

    public static void onPause() {
        if (initState.adjustInstance != null) {
            initState.adjustInstance.pause();
        }
    }

    public static void track(TrackingEvent event) {
        if (initState.adjustInstance != null && event != null) {
            initState.adjustInstance.trackEvent(event);
        }
    }

    public static void trackDeepLink(Uri uri) {
        if (initState.adjustInstance != null && uri != null) {
            initState.adjustInstance.trackDeepLink(uri);
        }
    }
}
