package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.internal.ValidatedAttributes;

/**
 * Represents attributes to be used when tracking wish list event.
 */
public class WishListAttributes extends ValidatedAttributes<WishListAttributes> {

    public WishListAttributes(Product product) {
        // "product" is the attribute key; handling of a missing value is left to
        // putRequiredAttribute.
        putRequiredAttribute(product, "product");
    }

    @Override
    public WishListAttributes self() {
        return this;
    }
}
