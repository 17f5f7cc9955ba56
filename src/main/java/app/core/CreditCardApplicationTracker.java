package app.core;

import com.adobe.mobile.Analytics;

/**
 * Page view of the credit card application's address step (the page "cs//apps/ccInfo/ccrefapp"), sent when the
 * user adds an address from the address list.
 */
public final class CreditCardApplicationTracker {
    public static final String PAGE_NAME = "cs//apps/ccInfo/ccrefapp";

    private CreditCardApplicationTracker() {
    }

    public static void trackPageView() {
        Analytics.trackState(PAGE_NAME, null);
    }
}
