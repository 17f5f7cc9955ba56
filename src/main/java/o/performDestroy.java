package o;

import app.core.AnalyticsTracker;

import com.solrotro.android.application.GBApplication;

/**
 * The app's page and event tracking, as the Kotlin pages reach it.
 */
public final class performDestroy {
    private static final performDestroy INSTANCE = new performDestroy();

    private performDestroy() {
    }

    public static performDestroy analytics() {
        return INSTANCE;
    }

    /**
     * Tracks an event of a page, as the page's name followed by the event's.
     */
    public void RemoteActionCompatParcelizer(String pageName, String eventName) {
        AnalyticsTracker.trackScreen(GBApplication.getInstance(), pageName + " " + eventName);
    }
}
