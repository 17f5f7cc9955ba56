package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.internal.ValidatedAttributes;

/**
 * Represents attributes to be used when tracking category view event.
 */
public class ViewCategoryAttributes extends ValidatedAttributes<ViewCategoryAttributes> {

    public ViewCategoryAttributes(String category) {
        // "category" is the attribute key; handling of a missing value is left to
        // putRequiredAttribute.
        putRequiredAttribute(category, "category");
    }

    @Override
    public ViewCategoryAttributes self() {
        return this;
    }
}
