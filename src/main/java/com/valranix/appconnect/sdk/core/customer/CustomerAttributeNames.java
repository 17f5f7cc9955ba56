package com.valranix.appconnect.sdk.core.customer;

/**
 * Possible {@link com.valranix.appconnect.sdk.core.event.CustomerAttributes} names.
 */
public enum CustomerAttributeNames {

    /**
     * Attribute for storing the customer id
     */
    CUSTOMER_ID("cid"),

    /**
     * Attribute for storing the customer email
     */
    EMAIL("email"),

    /**
     * Attribute for storing the customer's phone number
     */
    PHONE("phone"),

    /**
     * Attribute for storing the customer's national identity number
     */
    NATIONAL_ID("nid"),

    /**
     * Attribute for storing the customer's first name
     */
    FIRST_NAME("fn"),

    /**
     * Attribute for storing the customer's last name
     */
    LAST_NAME("ln"),

    /**
     * Attribute for storing the customer gender
     */
    GENDER("gn"),

    /**
     * Attribute for storing the birth date of customer
     */
    DATE_OF_BIRTH("dob");

    /**
     * The short key sent for each attribute. Renaming a constant keeps the key; changing the
     * string changes what every consumer of this name receives.
     */
    public final String attributeName;

    CustomerAttributeNames(final String attributeName) {
        this.attributeName = attributeName;
    }

    /**
     * Gets the name of the attribute to be used
     * in other validators/sdks etc.
     *
     * @return attribute name corresponding to other validations.
     */
    public final String getAttributeName() {
        return this.attributeName;
    }

}
