/*
 * Wraps an object with a view id. newInstance builds one only when the object is an Activity, a
 * platform Fragment, an AndroidX Fragment or a subclass of any of these, and returns null
 * otherwise. The public constructor does no such check.
 */
package com.valranix.appconnect.sdk.snapshot;

import android.app.Activity;
import android.app.Fragment;

public final class SnapshotData {
    public static final Class<?>[] SUPPORTED_CLASSES = {Activity.class, Fragment.class, androidx.fragment.app.Fragment.class};
    public final Object object;
    public final String viewId;

    public SnapshotData(Object object, String viewId) {
        this.object = object;
        this.viewId = viewId;
    }

    public static SnapshotData newInstance(Object object, String viewId) {
        // A null object throws NullPointerException here instead of returning null.
        Class<?> objectClass = object.getClass();
        boolean isSupported = false;
        int i = 0;
        while (true) {
            Class<?>[] supportedClasses = SUPPORTED_CLASSES;
            if (i >= supportedClasses.length) {
                break;
            } else if (supportedClasses[i].isAssignableFrom(objectClass)) {
                isSupported = true;
                break;
            } else {
                i++;
            }
        }
        if (isSupported) {
            return new SnapshotData(object, viewId);
        }
        return null;
    }

    public final Object getObject() {
        return this.object;
    }

    public final String getViewId() {
        return this.viewId;
    }
}
