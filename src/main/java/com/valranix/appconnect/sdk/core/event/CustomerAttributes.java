package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.core.customer.CustomerAttributeNames;
import com.valranix.appconnect.sdk.internal.CustomAttributeBuilder;
import com.valranix.appconnect.sdk.util.DateTimeUtil;

import java.util.Date;

/**
 * Customer profile attributes. Keys named in CustomerAttributeNames are reserved. The int[] and
 * String[] put overloads ignore their input and return this instance, so array values never enter
 * this builder.
 */
public class CustomerAttributes extends CustomAttributeBuilder<CustomerAttributes> {

    @Override
    public boolean isKeyReserved(final String key) {
        // Exact, case-sensitive match against every enum entry. A null key is never reported as
        // reserved.
        final CustomerAttributeNames[] customerAttributeNames = CustomerAttributeNames.values();

        for (final CustomerAttributeNames customerAttributeName : customerAttributeNames) {
            if (customerAttributeName.getAttributeName().equals(key)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Sets customer's date of birth.
     *
     * @param dateOfBirth Date of birth that will be associated with customer
     * @return This instance for chaining.
     */
    public CustomerAttributes setDateOfBirth(final Date dateOfBirth) {
        // The date is stored as the string from DateTimeUtil.formatDateOfBirth, not as a Date.
        // Readers of this attribute get text.
        final String dateOfBirthInString = DateTimeUtil.formatDateOfBirth(dateOfBirth);

        putCustomAttribute(CustomerAttributeNames.DATE_OF_BIRTH.getAttributeName(), dateOfBirthInString);

        // The setters return this directly, which is the same object self() returns.
        return this;
    }

    /**
     * Sets customer's e-mail address.
     *
     * @param email E-mail of associated customer.
     * @return This instance for chaining.
     */
    public CustomerAttributes setEmail(final String email) {
        putCustomAttribute(CustomerAttributeNames.EMAIL.getAttributeName(), email);

        return this;
    }

    /**
     * Sets customer's first name.
     *
     * @param firstName First name of associated customer.
     * @return This instance for chaining.
     */
    public CustomerAttributes setFirstName(final String firstName) {
        putCustomAttribute(CustomerAttributeNames.FIRST_NAME.getAttributeName(), firstName);

        return this;
    }

    /**
     * Sets customer's gender.
     *
     * @param gender gender of associated customer.
     * @return This instance for chaining.
     */
    public CustomerAttributes setGender(final String gender) {
        putCustomAttribute(CustomerAttributeNames.GENDER.getAttributeName(), gender);

        return this;
    }

    /**
     * Sets customer's last name.
     *
     * @param lastName Last name of associated customer.
     * @return This instance for chaining.
     */
    public CustomerAttributes setLastName(final String lastName) {
        putCustomAttribute(CustomerAttributeNames.LAST_NAME.getAttributeName(), lastName);

        return this;
    }

    /**
     * Sets customer's national ID.
     *
     * @param nationalId National ID of the customer.
     * @return This instance for chaining.
     */
    public CustomerAttributes setNationalId(final String nationalId) {
        putCustomAttribute(CustomerAttributeNames.NATIONAL_ID.getAttributeName(), nationalId);

        return this;
    }

    /**
     * Sets customer's phone number.
     *
     * @param phoneNumber Phone number of associated customer.
     * @return This instance for chaining.
     */
    public CustomerAttributes setPhoneNumber(final String phoneNumber) {
        putCustomAttribute(CustomerAttributeNames.PHONE.getAttributeName(), phoneNumber);

        return this;
    }

    /**
     * Not supported for this implementation.
     */
    @Deprecated
    @Override
    public CustomerAttributes put(final String key, final int[] values) {
        // do nothing
        return self();
    }

    /**
     * Not supported for this implementation.
     */
    @Deprecated
    @Override
    public CustomerAttributes put(final String key, final String[] values) {
        // do nothing
        return self();
    }

    /**
     * Returning the concrete type keeps chained calls from the base builder typed as
     * CustomerAttributes.
     */
    @Override
    public CustomerAttributes self() {
        return this;
    }
}
