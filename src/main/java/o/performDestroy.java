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
    /**
     * Tracks a user's action on a page (a button of its dialog), as an action of the page last
     * tracked.
     */
    public void write(Activity page, String eventName) {
        AnalyticsTracker.trackEvent("event", eventName);
    }

    /**
     * Tracks that the user leaves a page whose opening write tracked (its onStop), as an action of
     * the page last tracked.
     */
    public void MediaBrowserCompat$CustomActionResultReceiver(Activity page, String pageName) {
        AnalyticsTracker.trackEvent("event", pageName + " : close");
    }

    /**
     * Tracks a dialog that a page shows as a page of its own, by its name.
     */
    public void IconCompatParcelizer(android.support.v4.app.DialogFragment dialog, String pageName) {
        AnalyticsTracker.trackScreen(dialog.getActivity() != null ? dialog.getActivity() : GBApplication.getInstance(), pageName);
    }
}
