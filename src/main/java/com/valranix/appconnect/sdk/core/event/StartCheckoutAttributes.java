/*
 * Collects start-checkout attributes: value and currency are set through putRequiredAttribute at
 * construction, and putQuantity adds quantity later through the same call.
 */
package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.internal.ValidatedAttributes;

import java.math.BigDecimal;

/**
 * Represents attributes to be used when tracking start checkout event.
 */
public class StartCheckoutAttributes extends ValidatedAttributes<StartCheckoutAttributes> {

    public StartCheckoutAttributes(BigDecimal value, String currency) {
        putRequiredAttribute(value, "value");
        putRequiredAttribute(currency, "currency");
    }

    /**
     * Quantity is optional at construction; it goes through the same required-attribute check only
     * if this method is called.
     */
    public StartCheckoutAttributes putQuantity(Integer quantity) {
        putRequiredAttribute(quantity, "quantity");
        return this;
    }

    @Override
    public StartCheckoutAttributes self() {
        return this;
    }
}
