/*
 * Defines the fixed keys under which screen tracking attributes are stored, and each constant
 * carries its string key.
 */
package com.valranix.appconnect.sdk.analytics.screentracking;

public enum ScreenTrackingAttributeNames {

    VIEW_CLASS("viewClass"),
    VIEW_ID("viewId"),
    VIEW_LABEL("viewLabel"),
    ENTER_TIME("enterTime"),
    EXIT_TIME("exitTime"),
    DURATION("duration");

    /**
     * The key used as data; renaming a constant does not change the key string.
     */
    public final String attributeName;

    ScreenTrackingAttributeNames(final String attributeName) {
        this.attributeName = attributeName;
    }

    public final String getAttributeName() {
        return attributeName;
    }
}
