package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.internal.ValidatedAttributes;

/**
 * Represents attributes to be used when tracking search event.
 */
public class SearchAttributes extends ValidatedAttributes<SearchAttributes> {

    /**
     * "query" is the attribute key; handling of a missing value is left to putRequiredAttribute.
     */
    public SearchAttributes(String query) {
        putRequiredAttribute(query, "query");
    }

    @Override
    public SearchAttributes self() {
        return this;
    }
}
