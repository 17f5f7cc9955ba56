// Stand-in for the Adjust SDK's tracker factory (the Adjust SDK is not served by Maven Central),
// written from its caller (PfmApplication): makes the one tracker from its config; the tracker
// keeps its config and whether the app is in the foreground, and sends nothing.
package core;

import app.core.LoggerProvider;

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
    }
}
