/*
 * Thin final subclass that passes a selective subscription manager, holding Event subscribers
 * under String keys, to SelectiveEventSubscriptionManager. That base holds all subscription
 * behavior; this type adds none.
 */
package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.internal.SelectiveEventSubscriptionManager;
import com.valranix.appconnect.sdk.util.subscription.SelectiveSubscriptionManager;
import com.valranix.appconnect.sdk.util.subscription.Subscriber;

/**
 * Event subscription manager backed by a {@link SelectiveSubscriptionManager}.
 * Don't confuse with {@link EventSubscriptionManager}.
 */
public final class AppConnectEventSubscriptionManager
        extends SelectiveEventSubscriptionManager {

    public AppConnectEventSubscriptionManager(
            final SelectiveSubscriptionManager<Subscriber<Event>, Event, String>
                    eventSelectiveSubscriptionManager) {
        super(eventSelectiveSubscriptionManager);
    }
}
