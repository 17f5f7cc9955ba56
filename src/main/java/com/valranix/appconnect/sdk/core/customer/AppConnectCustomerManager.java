package com.valranix.appconnect.sdk.core.customer;

import com.valranix.appconnect.sdk.core.event.CustomerAttributes;
import com.valranix.appconnect.sdk.util.subscription.Subscriber;

/**
 * Provides methods necessary for customer management. Identifying a customer, updating information and clearing the data.
 */
public interface AppConnectCustomerManager {

    /**
     * Updates customer data. An example use case would be storing the email address in shared preferences when email is validated
     * then updating customer data later on when it is convenient.
     * This method queues an update event but does not perform any checks on properties.
     * <p>
     * If customer is not set, this method will log an error. Use
     * {@link #setCustomer(String customerId)}
     * to set a customer id before calling this method.
     *
     * @param customerAttributes new fields for customer.
     */
    void updateCustomer(final CustomerAttributes customerAttributes);

    /**
     * Sets a {@link String} as user's unique id.<p>
     * If successful, provided {@link String} will be used as customer id for
     * all collected data by this sdk. <br>
     * Customer id must be a valid non null non empty {@link String}. Otherwise method
     * won't have any effect.<p>
     * Use {@link #getCustomerId()} for retrieving saved customer id.
     *
     * @param customerId user's unique id. Must be a non null non empty {@link String}.
     */
    void setCustomer(final String customerId);

    /**
     * Returns customer if set. Customer needs to be set after calling {@link #setCustomer(String)} or
     * {@link #setCustomer(String, CustomerAttributes)}.
     *
     * @return Customer id set by {@link #setCustomer(String)} or {@code null} if not set
     */
    String getCustomerId();

    /**
     * Clears the customer information.
     */
    void clearCustomer();

    /**
     * Sets the customer id and collects a user update event with the initial customer attributes.
     *
     * @param customerId         unique id for customer. Should not be {@code null}
     * @param customerAttributes initial fields for customer
     */
    void setCustomer(final String customerId, final CustomerAttributes customerAttributes);

    /**
     * Subscribe to customer update events. Subscription will be triggered after a successful
     * {@link #setCustomer(String)} or {@link #setCustomer(String, CustomerAttributes)} call.
     *
     * @param subscriber subscriber to add to the list of customer update subscriptions
     */
    void subscribeToCustomerUpdateEvents(final Subscriber<String> subscriber);
}
