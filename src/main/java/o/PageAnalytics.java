package o;

import android.app.Activity;

import app.core.AnalyticsTracker;

import com.solrotro.android.application.GBApplication;

/**
 * The app's page and event tracking, as the Kotlin pages reach it.
 */
public final class PageAnalytics {
    private static final PageAnalytics INSTANCE = new PageAnalytics();
    public static final PageAnalytics MediaBrowserCompat$CustomActionResultReceiver = INSTANCE;

    private PageAnalytics() {
    }

    public static PageAnalytics analytics() {
        return INSTANCE;
    }

    public static PageAnalytics getInstance() {
        return INSTANCE;
    }

    /**
     * Tracks an event of a page, as the page's name followed by the event's.
     */
    public void trackPageEvent(String pageName, String eventName) {
        AnalyticsTracker.trackScreen(GBApplication.getInstance(), pageName + " " + eventName);
    }

    /**
     * Tracks a page's step by its name.
     */
    public void trackPage(Activity page, String pageName) {
        AnalyticsTracker.trackScreen(page, pageName);
    }
    /**
     * Tracks a user's action on a page (a button of its dialog), as an action of the page last
     * tracked.
     */
    public void trackAction(Activity page, String eventName) {
        AnalyticsTracker.trackEvent("event", eventName);
    }

    /**
     * Tracks that the user leaves a page whose opening trackAction tracked (its onStop), as an action of
     * the page last tracked.
     */
    public void trackPageClose(Activity page, String pageName) {
        AnalyticsTracker.trackEvent("event", pageName + " : close");
    }

    /**
     * Tracks a dialog that a page shows as a page of its own, by its name.
     */
    public void trackDialog(android.support.v4.app.DialogFragment dialog, String pageName) {
        AnalyticsTracker.trackScreen(dialog.getActivity() != null ? dialog.getActivity() : GBApplication.getInstance(), pageName);
    }
}
