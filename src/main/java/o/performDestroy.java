package o;

import android.app.Activity;

import app.core.AnalyticsTracker;

import com.solrotro.android.application.GBApplication;

/**
 * The app's page and event tracking, as the Kotlin pages reach it.
 */
public final class performDestroy {
    private static final performDestroy INSTANCE = new performDestroy();
    public static final performDestroy MediaBrowserCompat$CustomActionResultReceiver = INSTANCE;

    private performDestroy() {
    }

    public static performDestroy analytics() {
        return INSTANCE;
    }

    public static performDestroy MediaBrowserCompat$CustomActionResultReceiver() {
        return INSTANCE;
    }

    /**
     * Tracks an event of a page, as the page's name followed by the event's.
     */
    public void RemoteActionCompatParcelizer(String pageName, String eventName) {
        AnalyticsTracker.trackScreen(GBApplication.getInstance(), pageName + " " + eventName);
    }

    /**
     * Tracks a page's step by its name.
     */
    public void RemoteActionCompatParcelizer(Activity page, String pageName) {
        AnalyticsTracker.trackScreen(page, pageName);
    }
}
