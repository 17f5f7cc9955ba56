package o;

import android.content.Context;

import app.core.AnalyticsTracker;

/** Records a tapped item as an analytics hit, named after the page it was tapped on. */
public final class ClickTracker {
    private static final ClickTracker INSTANCE = new ClickTracker();

    private ClickTracker() {
    }

    public static ClickTracker getInstance() {
        return INSTANCE;
    }

    public static void trackClick(Context context, String clickName) {
        AnalyticsTracker.trackScreen(context, clickName);
    }
}
