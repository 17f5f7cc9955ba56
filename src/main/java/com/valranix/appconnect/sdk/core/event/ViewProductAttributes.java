package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.internal.ValidatedAttributes;

/**
 * Represents attributes to be used when tracking product view event.
 */
public class ViewProductAttributes extends ValidatedAttributes<ViewProductAttributes> {

    public ViewProductAttributes(Product product) {
        // "product" is the attribute key; handling of a missing value is left to
        // putRequiredAttribute.
        putRequiredAttribute(product, "product");
    }

    @Override
    public ViewProductAttributes self() {
        return this;
    }
}
