/*
 * Assembles an EventManager from the given collaborators. It builds an event dispatcher over an
 * EventDispatcherDependencyProvider, and a list of event validators from the remote config and
 * rate limiting preferences keyed by the instance id. It then hands everything to EventManager
 * through an anonymous EventManagerDependencyProvider whose getters return the captured values.
 * Construction runs under a lock on this class, and each call returns a new EventManager with its
 * own dispatcher and validators.
 */
package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.core.event.validationrules.EventValidator;
import com.valranix.appconnect.sdk.db.AppConnectDBI;
import com.valranix.appconnect.sdk.db.AppConnectDataDBI;
import com.valranix.appconnect.sdk.internal.EventDispatcherDependencyProvider;
import com.valranix.appconnect.sdk.remoteconfig.RemoteConfig;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.List;

/**
 * Provider for {@link AppConnectEventManager}
 */
public final class AppConnectEventManagerProvider {

    /**
     * Creates a new instance of {@link AppConnectEventManager}.
     *
     * @param config                 AppConnect instance config
     * @param remoteConfig           last fetched instance active remote config
     * @param appConnectDatabase     {@link AppConnectDBI} instance for accessing to the local database
     * @param eventSubscriptionManager event subscription manager.
     * @param rateLimitingHandler    {@link RateLimitingHandler} instance for stored rate limiting info
     * @param superAttributeHandler  {@link SuperAttributeHandler} instance for adding super attributes
     * @param geolocationHandler     {@link GeolocationHandler} instance for adding geolocation info
     * @param timeProvider           time provider instance to get current time in milliseconds
     * @param logger                 logger instance
     * @return an implementation of {@link AppConnectEventManager}
     */
    public static AppConnectEventManager newInstance(final AppConnectConfig config,
            final RemoteConfig remoteConfig, final AppConnectDBI appConnectDatabase,
            final EventSubscriptionManager eventSubscriptionManager,
            final RateLimitingHandler rateLimitingHandler,
            final SuperAttributeHandler superAttributeHandler,
            final GeolocationHandler geolocationHandler,
            final CurrentTimeProvider timeProvider,
            final Logger logger) {
        // Holding the class lock makes concurrent calls build one after another; it does not make
        // the result a singleton, since each call still creates new objects.
        synchronized (AppConnectEventManagerProvider.class) {
            // Uses the same kind of dependency provider that the event dispatch worker builds, fed
            // here with the config, database and remote config passed in rather than with the
            // instance's active remote config.
            final DataDispatcher<Event> dispatcher = new DataDispatcher<>(
                    new EventDispatcherDependencyProvider(
                            config,
                            appConnectDatabase,
                            remoteConfig,
                            logger,timeProvider));

            // Supplies the preferences access for the rate limiting preferences that the
            // validators are built on below.
            final ApplicationContextProvider applicationContextProvider =
                    ApplicationContextProvider.getInstance();

            // The validators are built once from this remoteConfig and the preferences for this
            // instance id; the getter below returns this same list object on every call instead of
            // building it again.
            final List<EventValidator> eventValidators =
                    EventValidatorUtility.getEventManagerValidators(
                            remoteConfig,
                            new RateLimitingPreferences(applicationContextProvider,
                                    config.getInstanceId()),
                            timeProvider,
                            logger);

            // The anonymous provider captures the final parameters and locals; the getters do no
            // lazy work or copying, so EventManager sees exactly the objects given to newInstance.
            return new EventManager(
                    new EventManagerDependencyProvider() {
                        @Override
                        public AppConnectDataDBI<Event> getEventDB() {
                            // Asks the database for its event store on each call rather than
                            // keeping it.
                            return appConnectDatabase.getEventDB();
                        }

                        @Override
                        public AppConnectDataDispatcher getEventDispatcher() {
                            // Returns the one dispatcher made above, so all event dispatching from
                            // this manager goes through a single instance.
                            return dispatcher;
                        }

                        @Override
                        public AppConnectConfig getConfig() {
                            return config;
                        }

                        @Override
                        public RemoteConfig getRemoteConfig() {
                            return remoteConfig;
                        }

                        @Override
                        public Logger getLogger() {
                            return logger;
                        }

                        @Override
                        public RateLimitingHandler getRateLimitingHandler() {
                            return rateLimitingHandler;
                        }

                        @Override
                        public SuperAttributeHandler getSuperAttributeHandler() {
                            return superAttributeHandler;
                        }

                        @Override
                        public GeolocationHandler getGeolocationHandler() {
                            return geolocationHandler;
                        }

                        @Override
                        public List<EventValidator> getEventValidators() {
                            return eventValidators;
                        }

                        @Override
                        public EventSubscriptionManager getEventSubscriptionManager() {
                            return eventSubscriptionManager;
                        }
                    });
        }
    }

}
