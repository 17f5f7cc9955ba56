package com.valranix.appconnect.sdk.analytics.state;

import android.os.Handler;

/**
 * An interface for application state tracking.
 */
public interface AppConnectApplicationStateTracker {

    /**
     * Retrieves the current application state.
     *
     * @return -1 initial, 0 foreground, 1 transient, 2 background.
     */
    int getCurrentState();

    /**
     * An {@link Handler} for application state tracking.
     *
     * @return An {@link Handler} for application state tracking.
     */
    Handler getHandler();

    /**
     * Check if the application is in killed state or not.
     *
     * @return True if the application is killed, false otherwise.
     */
    boolean isKilled();

    /**
     * Register a subscriber to the {@link ApplicationStateSubscriber}
     *
     * @param subscriber subscriber that observes the state of app
     */
    void subscribeToApplicationState(ApplicationStateSubscriber subscriber);

    /**
     * Register a subscriber to {@link ApplicationStateSubscriber}
     *
     * @param subscriber                  subscriber that observes the state of app
     * @param dispatchCurrentStateOnEvent boolean value, If true dispatch the current state
     */
    void subscribeToApplicationState(ApplicationStateSubscriber subscriber, boolean dispatchCurrentStateOnEvent);

    /**
     * Unregister a subscriber from the {@link ApplicationStateSubscriber}
     *
     * @param subscriber subscriber to unregister
     * @return true if successfully removed
     */
    boolean unsubscribeFromApplicationState(ApplicationStateSubscriber subscriber);
}
