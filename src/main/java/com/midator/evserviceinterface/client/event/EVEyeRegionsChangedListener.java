package com.midator.evserviceinterface.client.event;

/**
 *
 * An interface which allows for implementation of a custom event listener for the eye regions change
 * Event
 */
public interface EVEyeRegionsChangedListener {
    /**
     * Called with an event whose preview rectangle getters may all be null.
     */
    void handleEvent(EVEyeRegionsChangedEvent event);
}
