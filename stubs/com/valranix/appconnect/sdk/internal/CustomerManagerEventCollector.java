/*
 * Stand-in for the AppConnect SDK's com.valranix.appconnect.sdk.internal.CustomerManagerEventCollector (vendor SDK interface whose source is not in the
 * tree), written from its one implementation in the tree (CustomerManagerEventCollectorImpl): the
 * members it implements.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.core.event.CustomerAttributes;

public interface CustomerManagerEventCollector {
    void collectUserUpdateEvent(CustomerAttributes customerAttributes);
}
