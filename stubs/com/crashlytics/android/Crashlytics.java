// Stand-in for Crashlytics (Fabric's crash reporting, not served by Maven Central), written from its
// callers in this project (CrashlyticsUtils, LoginActivity, GarantiFirebaseMessagingService). It keeps the log and keys in memory and
// writes the log lines to logcat; no report is sent.
package com.crashlytics.android;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

import io.fabric.sdk.android.Kit;

/**
 * Crash report breadcrumbs and custom keys.
 */
public class Crashlytics extends Kit {
    private static final String TAG = "Crashlytics";
    private static final Map<String, Object> keys = new LinkedHashMap<>();
    private static String userIdentifier;

    public static void log(String message) {
        Log.d(TAG, message != null ? message : "");
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, "non-fatal", throwable);
    }

    public static void setBool(String key, boolean value) {
        put(key, value);
    }

    public static void setInt(String key, int value) {
        put(key, value);
    }

    public static void setString(String key, String value) {
        put(key, value);
    }

    public static void setUserIdentifier(String identifier) {
        synchronized (keys) {
            userIdentifier = identifier;
        }
    }

    private static void put(String key, Object value) {
        synchronized (keys) {
            keys.put(key, value);
        }
    }
}
