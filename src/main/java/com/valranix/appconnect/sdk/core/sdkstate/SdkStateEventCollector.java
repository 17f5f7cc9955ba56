package com.valranix.appconnect.sdk.core.sdkstate;

import com.valranix.appconnect.sdk.internal.NotificationSettings;

/**
 * This interface responsible of event collections for sdk state client.
 *
 * @see com.valranix.appconnect.sdk.core.sdkstate.SdkStateEventCollectorImpl
 */
public interface SdkStateEventCollector {

    /**
     * Collects first open event.
     */
    void collectFirstOpenEvent();

    /**
     * Collects update settings events.
     *
     * @param notificationSettings Notification settings that should be attach to update settings
     *                             event.
     */
    void collectUpdateSettings(final NotificationSettings notificationSettings);
}
