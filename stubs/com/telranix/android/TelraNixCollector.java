// Stand-in for the TelraNix SDK's device-fingerprint collector (the SDK's collector is not in this
// project and no registry serves it), written from its caller in this project (FingerprintManager$2,
// which stores what collect() returns as the device fingerprint).
package com.telranix.android;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Collects what describes this device: make, model, OS, screen, locale and time zone, as a JSON
 * string. The same device gives the same string.
 */
public final class TelraNixCollector {
    private final Context context;

    public TelraNixCollector(Context context) {
        this.context = context;
    }

    public String collect() throws JSONException {
        JSONObject fingerprint = new JSONObject();
        fingerprint.put("manufacturer", Build.MANUFACTURER);
        fingerprint.put("brand", Build.BRAND);
        fingerprint.put("model", Build.MODEL);
        fingerprint.put("device", Build.DEVICE);
        fingerprint.put("osVersion", Build.VERSION.RELEASE);
        fingerprint.put("sdkInt", Build.VERSION.SDK_INT);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        fingerprint.put("screen", metrics.widthPixels + "x" + metrics.heightPixels + "@" + metrics.densityDpi);
        fingerprint.put("locale", Locale.getDefault().toString());
        fingerprint.put("timeZone", TimeZone.getDefault().getID());
        return fingerprint.toString();
    }
}
