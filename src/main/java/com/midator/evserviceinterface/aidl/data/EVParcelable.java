/*
 * Shared base for the parcel data classes: its static helpers forward to EVServiceHelper's
 * trim2empty, string2data and data2string, so subclasses can call them without naming that class.
 */
package com.midator.evserviceinterface.aidl.data;

import android.os.Parcelable;

/**
 * Base object for more requests and responses data classes.
 *
 */
public abstract class EVParcelable implements Parcelable {
    public static String trim2empty(String msg) {
        return EVServiceHelper.trim2empty(msg);
    }

    public static byte[] string2data(String stringdata) {
        return EVServiceHelper.string2data(stringdata);
    }

    public static String data2string(byte[] bytedata) {
        return EVServiceHelper.data2string(bytedata);
    }
}
