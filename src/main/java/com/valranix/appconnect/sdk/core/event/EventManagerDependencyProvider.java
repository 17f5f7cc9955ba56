package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.core.event.validationrules.EventValidator;
import com.valranix.appconnect.sdk.db.AppConnectDataDBI;
import com.valranix.appconnect.sdk.remoteconfig.RemoteConfig;
import com.valranix.appconnect.sdk.util.Logger;

import java.util.List;

/**
 * Provider interface to be used for providing dependencies for {@link EventManager}.
 */
public interface EventManagerDependencyProvider {

    /**
     * @return AppConnectDataDispatcher instance for dispatch various functions.
     */
    AppConnectDataDispatcher getEventDispatcher();

    /**
     * @return Event DB implementation to use.
     */
    AppConnectDataDBI<Event> getEventDB();

    /**
     * @return Instance of event subscription manager.
     */
    EventSubscriptionManager getEventSubscriptionManager();

    /**
     * @return List of event validators.
     */
    List<EventValidator> getEventValidators();

    /**
     * @return Rate limiting handler instance.
     */
    RateLimitingHandler getRateLimitingHandler();

    /**
     * @return Super attribute handler instance.
     */
    SuperAttributeHandler getSuperAttributeHandler();

    /**
     * @return Geolocation handler instance.
     */
    GeolocationHandler getGeolocationHandler();

    /**
     * @return Logger instance to be used while logging information.
     */
    Logger getLogger();

    /**
     * EventManager calls getConfig on every addEvent, as it does for the dispatcher, database,
     * validators and logger. The subscription manager and the rate limiting, super attribute and
     * geolocation handlers are read once, in its constructor.
     */
    AppConnectConfig getConfig();

    /**
     * Remote config instance that will be used to get the remote configuration of the SDK.
     */
    RemoteConfig getRemoteConfig();
}
