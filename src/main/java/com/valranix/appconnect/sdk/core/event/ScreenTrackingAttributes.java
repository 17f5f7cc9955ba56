/*
 * Builds the attributes for a screen-tracking event. The constructor works out the effective label
 * and a view id and stores the class name, label and id as custom attributes. The enter and exit
 * setters add formatted times and the duration and return the same instance so calls can be
 * chained. isKeyReserved treats every ScreenTrackingAttributeNames name as reserved.
 */
package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.analytics.screentracking.ScreenTrackingAttributeNames;
import com.valranix.appconnect.sdk.internal.BaseAttributes;
import com.valranix.appconnect.sdk.util.AppConnectHashUtil;
import com.valranix.appconnect.sdk.util.DateTimeUtil;
import com.valranix.appconnect.sdk.util.HashUtil;
import com.valranix.appconnect.sdk.util.TextUtils;

/**
 * Attributes related to screen tracking such as enter and exit time.
 * Default attributes: {@link ScreenTrackingAttributeNames#VIEW_CLASS},
 * {@link ScreenTrackingAttributeNames#VIEW_LABEL}, {@link ScreenTrackingAttributeNames#VIEW_ID}
 */
public final class ScreenTrackingAttributes extends BaseAttributes<ScreenTrackingAttributes> {

    /**
     * This is the MD5 hash of the effective label, or the class name when hashing returns null.
     */
    public final String viewId;

    /**
     * @param viewClassName The full class name of the view including packages,
     *                      most probably of the activity.
     */
    public ScreenTrackingAttributes(String viewClassName, String viewLabel) {
        // Uses the shared AppConnectHashUtil instance as the hasher.
        this(viewClassName, viewLabel, AppConnectHashUtil.getInstance());
    }

    /**
     * @param viewClassName The full class name of the view including packages,
     *                      most probably of the activity.
     */
    public ScreenTrackingAttributes(String viewClassName, String viewLabel, HashUtil hashUtil) {
        // An empty label falls back to the class name, which is not truncated; only a label the
        // caller supplies is cut to 80 characters.
        if (TextUtils.isEmpty(viewLabel)) {
            viewLabel = viewClassName;
        } else {
            viewLabel = truncateLabel(viewLabel);
        }

        // The hash is taken after truncation, so two labels that share their first 80 characters
        // get the same view id.
        String viewId = hashUtil.md5(viewLabel);

        // Use viewClassName as a last resort
        this.viewId = (viewId == null ? viewClassName : viewId);

        putCustomAttribute(ScreenTrackingAttributeNames.VIEW_CLASS.getAttributeName(), viewClassName);
        putCustomAttribute(ScreenTrackingAttributeNames.VIEW_LABEL.getAttributeName(), viewLabel);
        putCustomAttribute(ScreenTrackingAttributeNames.VIEW_ID.getAttributeName(), this.viewId);
    }

    @Override
    public final ScreenTrackingAttributes self() {
        return this;
    }

    @Override
    public final boolean isKeyReserved(String key) {
        // Scans every enum constant, so any name added to ScreenTrackingAttributeNames becomes
        // reserved without changes here.
        ScreenTrackingAttributeNames[] attributeNames = ScreenTrackingAttributeNames.values();
        for (ScreenTrackingAttributeNames attributeName : attributeNames) {
            if (attributeName.getAttributeName().equals(key)) {
                return true;
            }
        }

        return false;
    }

    public static String truncateLabel(String viewLabel) {
        // A 100-character label keeps its first 80 characters; a label of 80 or fewer characters
        // is returned unchanged.
        return viewLabel.length() > 80 ? viewLabel.substring(0, 80) : viewLabel;
    }

    public final ScreenTrackingAttributes setEnterTimeInfo(long enterTimeInEpoch) {
        // Stores the epoch time converted by DateTimeUtil.convertEpochToDate, not the raw number.
        putCustomAttribute(
                ScreenTrackingAttributeNames.ENTER_TIME.getAttributeName(),
                DateTimeUtil.convertEpochToDate(enterTimeInEpoch));

        return self();
    }

    public final ScreenTrackingAttributes setExitTimeInfo(
            long enterTimeInEpoch,
            long exitTimeInEpoch,
            long timeOnScreenInMillis) {
        // ENTER_TIME is written again here, so an exit event carries both times even if
        // setEnterTimeInfo was never called on this instance.
        putCustomAttribute(
                ScreenTrackingAttributeNames.ENTER_TIME.getAttributeName(),
                DateTimeUtil.convertEpochToDate(enterTimeInEpoch));

        putCustomAttribute(
                ScreenTrackingAttributeNames.EXIT_TIME.getAttributeName(),
                DateTimeUtil.convertEpochToDate(exitTimeInEpoch));

        // The duration is stored as the caller's millisecond value; it is not computed from the
        // enter and exit times.
        putCustomAttribute(
                ScreenTrackingAttributeNames.DURATION.getAttributeName(),
                timeOnScreenInMillis);

        return self();
    }

    public final String getViewId() {
        return viewId;
    }
}
