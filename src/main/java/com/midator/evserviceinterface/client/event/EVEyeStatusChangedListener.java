package com.midator.evserviceinterface.client.event;

/**
 *
 * An interface which allows for implementation of a closure for the eye status change
 * Event
 */
public interface EVEyeStatusChangedListener {
    /**
     * Called once per eye status change event.
     */
    void handleEvent(EVEyeStatusChangedEvent event);
}
