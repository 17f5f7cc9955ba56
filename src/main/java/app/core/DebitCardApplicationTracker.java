package app.core;

import com.adobe.mobile.Analytics;

/**
 * Page view of the debit card application's address step (the page "cs//apps/dcInfo/dcapp"), sent when the
 * user adds an address from the address list.
 */
public final class DebitCardApplicationTracker {
    public static final String PAGE_NAME = "cs//apps/dcInfo/dcapp";

    private DebitCardApplicationTracker() {
    }

    public static void trackPageView() {
        Analytics.trackState(PAGE_NAME, null);
    }
}
