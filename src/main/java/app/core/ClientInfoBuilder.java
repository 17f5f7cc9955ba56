/*
 * Collects client metadata into a raw HashMap: app version, screen resolution, two constant flags,
 * the current date, time and GMT stamp, device model and OS version. All three time strings are
 * formatted from one Calendar snapshot, so they describe the same moment.
 */
package app.core;

import com.solrotro.android.application.GBApplication;

import java.text.ParseException;
import java.util.Calendar;
import java.util.HashMap;

public final class ClientInfoBuilder {
    public static HashMap buildClientInfo() {
        Calendar instance = Calendar.getInstance();
        // Starts as an empty string, which is what the map holds if the catch clause is ever
        // reached.
        String date = "";
        try {
            // never taken; only keeps the ParseException catch clause legal
            if (false) {
                throw (ParseException) null;
            }
            date = DateFormats.dotDateFormat.format(instance.getTime());
        } catch (ParseException ex) {
        }
        String time = "";
        try {
            if (false) {
                throw (ParseException) null;
            }
            time = DateFormats.dotTimeFormat.format(instance.getTime());
        } catch (ParseException ex2) {
        }
        String gmt = "";
        try {
            if (false) {
                throw (ParseException) null;
            }
            gmt = DateFormats.httpDateFormat.format(instance.getTime());
        } catch (ParseException ex3) {
        }
        HashMap hashMap = new HashMap();
        // The version is passed through String.valueOf so the map holds text under this key.
        hashMap.put("falconNavigatorAppVersion", String.valueOf(GBApplication.appVersion));
        hashMap.put("falconScreenResolution", GBApplication.screenResolution);
        // flashInd and cookieInd are constant values, the same on every call.
        hashMap.put("flashInd", "H");
        hashMap.put("clientDate", date);
        hashMap.put("clientTime", time);
        hashMap.put("clientGMT", gmt);
        hashMap.put("cookieInd", "Y");
        hashMap.put("deviceModel", DeviceDataCollection.getDeviceModel());
        hashMap.put("osVersion", DeviceDataCollection.getOsVersion());
        return hashMap;
    }
}
