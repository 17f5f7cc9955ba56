/*
 * Sends a page-tracking request that holds a pageName entry together with the caller's data,
 * through AnalyticsRequestBuilder.buildAndSend.
 */
package app.core;

import com.adobe.mobile.StaticMethods;

import java.util.HashMap;
import java.util.Map;

public final class PageTracking {
    PageTracking() {
    }

    public static void trackPage(final String pageName, final Map<String, Object> data) {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        // A null or empty pageName falls back to the value from StaticMethods.ˋ().
        final String paramName = (pageName == null || pageName.length() <= 0) ? StaticMethods.ˋ() : pageName;
        hashMap.put("pageName", paramName);
        AnalyticsRequestBuilder.buildAndSend(data, (Map)hashMap, StaticMethods.ᐧ());
    }
}
