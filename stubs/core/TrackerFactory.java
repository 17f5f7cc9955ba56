// Stand-in for the Adjust SDK's tracker factory (the Adjust SDK is not served by Maven Central),
// written from its caller (PfmApplication): makes the one tracker from its config; the tracker
// keeps its config, whether the app is in the foreground, and the events and deep links it was
// given, and the install referrer; it sends nothing.
package core;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import app.core.LoggerProvider;
import app.core.TrackingEvent;

public final class TrackerFactory {

    private TrackerFactory() {
    }

    public static Tracker create(TrackerConfig config) {
        LoggerProvider.getInstance().setLogLevel(config.logLevel);
        return new Tracker(config);
    }

    public static final class Tracker {
        public final TrackerConfig config;
        public boolean paused = true;

        Tracker(TrackerConfig config) {
            this.config = config;
        }

        public void resume() {
            paused = false;
        }

        public void pause() {
            paused = true;
        }

        public final List<TrackingEvent> events = new ArrayList<TrackingEvent>();
        public final List<Uri> deepLinks = new ArrayList<Uri>();

        public void trackEvent(TrackingEvent event) {
            events.add(event);
        }

        public void trackDeepLink(Uri uri) {
            deepLinks.add(uri);
        }

        /** The store's install referrer, as AdjustReferrerReceiver hands it on. */
        public String referrer;

        public void sendReferrer(String referrer) {
            this.referrer = referrer;
        }
    }
}
