package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.internal.EcommerceAttributeBuilder;

/**
 * Util class to construct {@link ClearCartAttributes} for clearing the shopping cart.
 */
public class ClearCartAttributes extends EcommerceAttributeBuilder<ClearCartAttributes> {

    @Override
    public ClearCartAttributes self() {
        // Carries no attributes of its own; only inherited puts add data.
        return this;
    }

}
