/*
 * Lists the four attribute keys that describe a launched deep link; each constant holds the string
 * used as its key.
 */
package com.valranix.appconnect.sdk.core.event;

public enum DeeplinkLaunchedAttributeNames {

    URI("uri"),
    PATH("path"),
    FRAGMENT("fragment"),
    QUERY_PARAMS("queryParams");

    public final String attributeName;

    DeeplinkLaunchedAttributeNames(final String attributeName) {
        this.attributeName = attributeName;
    }

    public final String getAttributeName() {
        return attributeName;
    }
}
