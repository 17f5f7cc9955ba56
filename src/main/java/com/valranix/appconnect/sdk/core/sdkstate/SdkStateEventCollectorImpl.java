/*
 * Turns SDK state changes into internal events on the core. A first-open event carries no
 * attributes. An update-settings event carries the notification settings under the attribute key
 * "notification".
 */
package com.valranix.appconnect.sdk.core.sdkstate;

import com.valranix.appconnect.sdk.annotations.AppConnectEventNames;
import com.valranix.appconnect.sdk.core.AppConnectCore;
import com.valranix.appconnect.sdk.core.event.InternalAttributes;
import com.valranix.appconnect.sdk.internal.NotificationSettings;

/**
 * This class responsible of collecting sdk state change events.
 */
public class SdkStateEventCollectorImpl implements SdkStateEventCollector {

    /**
     * Set once in the constructor; every event goes through it.
     */
    public final AppConnectCore core;

    /**
     * Constructor for this class.
     *
     * @param core Main SDK manager.
     */
    public SdkStateEventCollectorImpl(final AppConnectCore core) {
        this.core = core;
    }

    @Override
    public void collectFirstOpenEvent() {
        // Records the event on every call; this method makes no check of its own that the app is
        // really opening for the first time.
        core.collectInternalEvent(AppConnectEventNames.FIRST_OPEN.eventName());
    }

    @Override
    public void collectUpdateSettings(final NotificationSettings notificationSettings) {
        core.collectInternalEvent(AppConnectEventNames.UPDATE_SETTINGS.eventName(),
                new InternalAttributes().put("notification", notificationSettings));
    }
}
