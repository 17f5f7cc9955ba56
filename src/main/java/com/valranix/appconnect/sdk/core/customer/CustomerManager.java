/*
 * Keeps the current customer id in memory and in a key-value store, keeping the two in step
 * through storage callbacks. The constructor loads any stored id. setCustomer validates the id,
 * writes it, and only after a successful write updates the field, collects a user update event and
 * notifies subscribers. clearCustomer removes the stored id and nulls the field on success.
 * updateCustomer checks the in-memory id before it collects an event.
 */
package com.valranix.appconnect.sdk.core.customer;

import com.valranix.appconnect.sdk.core.event.CustomerAttributes;
import com.valranix.appconnect.sdk.db.KeyValueDBI;
import com.valranix.appconnect.sdk.internal.CustomerManagerEventCollector;
import com.valranix.appconnect.sdk.util.CustomerValidationUtil;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.TextUtils;
import com.valranix.appconnect.sdk.util.subscription.Subscriber;
import com.valranix.appconnect.sdk.util.subscription.SubscriptionManager;

public final class CustomerManager implements AppConnectCustomerManager {

    public final KeyValueDBI keyValueDatabase;
    public final CustomerManagerEventCollector eventCollector;
    public final SubscriptionManager<String> customerUpdateSubscriptions;
    /**
     * Volatile so that writes made inside storage callbacks are seen by readers on other threads;
     * null until a non-empty id is loaded or a set succeeds.
     */
    public volatile String customerId = null;
    public final Logger logger;

    public CustomerManager(final KeyValueDBI keyValueDatabase,
                    final CustomerManagerEventCollector eventCollector,
                    final Logger logger) {
        this.keyValueDatabase = keyValueDatabase;
        this.eventCollector = eventCollector;
        this.customerUpdateSubscriptions = new SubscriptionManager<>();
        this.logger = logger;

        // A null or empty stored value leaves customerId null; until this callback runs,
        // getCustomerId also returns null.
        keyValueDatabase.getString(KeyValueDBI.Key.CustomerId, id -> {
            if (TextUtils.isEmpty(id)) {
                logger.debug("Customer id is empty");
            } else {
                customerId = id;
            }
        });
    }

    @Override
    public final void updateCustomer(final CustomerAttributes customerAttributes) {
        // Checks only the in-memory field, so updates made before the stored id has loaded, or
        // after a successful clearCustomer, are dropped with an error log.
        if (TextUtils.isEmpty(customerId)) {
            logger.error("Cannot update customer, you need to call AppConnect#setCustomer first. ", customerAttributes);
            return;
        }

        eventCollector.collectUserUpdateEvent(customerAttributes);
    }

    @Override
    public final void setCustomer(final String customerId,
                                  final CustomerAttributes customerAttributes) {
        if (!CustomerValidationUtil.isCustomerIdValid(customerId)) {
            logger.error("customerId cannot be empty, null string, \"-\" or \"0\"");
            return;
        }

        // The field, the event and the notification all wait for a successful write, so a failed
        // write keeps the previous customer id.
        keyValueDatabase.setString(KeyValueDBI.Key.CustomerId, customerId, success -> {
            if (success) {
                this.customerId = customerId;
                // The event is collected after the new id is assigned, and subscribers hear of it
                // only after that.
                eventCollector.collectUserUpdateEvent(customerAttributes);
                customerUpdateSubscriptions.notifySubscribers(customerId);
            } else {
                logger.error("Could not set customer id", customerId);
            }
        });
    }

    @Override
    public final void setCustomer(final String customerId) {
        // Passes empty attributes, so the one-argument form still collects a user update event and
        // notifies subscribers.
        this.setCustomer(customerId, new CustomerAttributes());
    }

    @Override
    public final String getCustomerId() {
        return customerId;
    }

    @Override
    public final void clearCustomer() {
        // Clearing notifies no subscribers and collects no event; if removal fails, the in-memory
        // id stays set.
        keyValueDatabase.remove(KeyValueDBI.Key.CustomerId, success -> {
            if (success) {
                customerId = null;
                logger.debug("Customer cleared");
            } else {
                logger.error("Failed to clear customer");
            }
        });

    }

    @Override
    public final void subscribeToCustomerUpdateEvents(final Subscriber<String> subscriber) {
        customerUpdateSubscriptions.subscribe(subscriber);
    }
}
