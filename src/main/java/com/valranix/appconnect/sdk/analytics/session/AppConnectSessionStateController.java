package com.valranix.appconnect.sdk.analytics.session;

import com.valranix.appconnect.sdk.network.models.ClientSession;

/**
 * A session state controller that outlines the lifecycle of an application in terms of session states.
 */
public interface AppConnectSessionStateController {

    /**
     * Method to expire current transient session
     */
    void expireTransientSession();

    /**
     * @return started {@link ClientSession}
     */
    ClientSession getStartedClientSession();

    /**
     * Method to register a {@link SessionStateSubscriber}
     *
     * @param subscriber {@link SessionStateSubscriber}
     */
    void subscribeSessionStateChanges(SessionStateSubscriber subscriber);

    /**
     * Method to register a {@link SessionStateSubscriber}
     *
     * @param subscriber                  {@link SessionStateSubscriber}
     * @param dispatchCurrentStateOnEvent boolean indicating if current state should be dispatched immediately
     */
    void subscribeSessionStateChanges(SessionStateSubscriber subscriber, boolean dispatchCurrentStateOnEvent);

    /**
     * Method to unregister {@link SessionStateSubscriber}
     *
     * @param subscriber {@link SessionStateSubscriber}
     * @return boolean indicating if operation is successful
     */
    boolean unsubscribeSessionStateChanges(SessionStateSubscriber subscriber);
}
