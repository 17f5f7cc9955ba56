package com.valranix.appconnect.sdk.core.customer;

import com.valranix.appconnect.sdk.annotations.AppConnectEventNames;
import com.valranix.appconnect.sdk.core.AppConnectCore;
import com.valranix.appconnect.sdk.core.event.CustomerAttributes;
import com.valranix.appconnect.sdk.internal.CustomerManagerEventCollector;

/**
 * Implementation of {@link CustomerManagerEventCollector} that collects user update events
 * through {@link AppConnectCore}.
 */
public class CustomerManagerEventCollectorImpl implements CustomerManagerEventCollector {

    public final AppConnectCore core;

    /**
     * Default constructor of {@link CustomerManagerEventCollectorImpl}
     *
     * @param core core instance
     */
    public CustomerManagerEventCollectorImpl(final AppConnectCore core) {
        super();
        this.core = core;
    }

    /**
     * @see CustomerManagerEventCollector#collectUserUpdateEvent(CustomerAttributes)
     */
    @Override
    public void collectUserUpdateEvent(final CustomerAttributes customerAttributes) {
        // Sent as an internal event under the USER_UPDATE name. Attributes pass through without
        // checks, so null or empty attributes reach the core unchanged.
        core.collectInternalEvent(AppConnectEventNames.USER_UPDATE.eventName(),
                customerAttributes);
    }
}
