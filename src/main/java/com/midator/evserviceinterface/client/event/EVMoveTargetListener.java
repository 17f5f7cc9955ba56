package com.midator.evserviceinterface.client.event;

/**
 * Listener interface definition for receiving a 'move target' event.
 */

public interface EVMoveTargetListener {
    /**
     * When a 'move target' event comes in, this is invoked on whatever listeners
     * have subscribed to it.
     * @param event the details of the 'move target' event being called.
     */
    void handleEvent(final EVMoveTargetEvent event);
}
