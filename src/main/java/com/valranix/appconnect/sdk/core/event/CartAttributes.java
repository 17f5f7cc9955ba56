package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.internal.EcommerceAttributeBuilder;

import java.math.BigDecimal;

/**
 * Builder class to create {@link Attributes} object for cart event.
 */
public class CartAttributes extends EcommerceAttributeBuilder<CartAttributes> {

    /**
     * Constructor for {@link CartAttributes}.
     * <p>
     * @param product {@link Product} to be added to shopping cart
     */
    public CartAttributes(final Product product) {
        super();

        // Every cart attribute set starts with the product under "product".
        this.putCommerceAttribute(product, "product");
    }

    /**
     * Total value of products added to shopping cart, including the one being tracked
     * <p>
     * @param totalCartValue representing the total value of products added to shopping cart
     * @return The same instance of {@link CartAttributes}
     */
    public CartAttributes putTotalCartValue(final BigDecimal totalCartValue) {
        // Stored under "totalCartValue"; calling again replaces the earlier value.
        this.putCommerceAttribute(totalCartValue, "totalCartValue");
        return this;
    }

    /**
     * Value of shopping cart.
     *
     * @param value representing the value of shopping cart
     * @return The same instance of {@link CartAttributes}
     */
    public CartAttributes putValue(final BigDecimal value) {
        // Stored under "value"; calling again replaces the earlier value.
        this.putCommerceAttribute(value, "value");
        return this;
    }

    @Override
    public CartAttributes self() {
        return this;
    }
}
