/*
 * Wires a BaseEventClient for APM records by handing the base class the APM table of the database,
 * a DataDispatcher built on an ApmDispatcherDependencyProvider, and the APM validator set. It also
 * passes through the shared rate limiting, super attribute, geolocation and subscription handlers
 * and the network utility. No behaviour is added here; event handling comes from BaseEventClient.
 */
package com.valranix.appconnect.sdk.apm;

import com.valranix.appconnect.sdk.core.AppConnectCore;
import com.valranix.appconnect.sdk.core.event.DataDispatcher;
import com.valranix.appconnect.sdk.core.event.EventSubscriptionManager;
import com.valranix.appconnect.sdk.core.event.EventValidatorUtility;
import com.valranix.appconnect.sdk.core.event.GeolocationHandler;
import com.valranix.appconnect.sdk.core.event.RateLimitingContainer;
import com.valranix.appconnect.sdk.core.event.RateLimitingHandler;
import com.valranix.appconnect.sdk.core.event.SuperAttributeHandler;
import com.valranix.appconnect.sdk.db.AppConnectDBI;
import com.valranix.appconnect.sdk.internal.BaseEventClient;
import com.valranix.appconnect.sdk.remoteconfig.RemoteConfig;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

public final class AppConnectApmClient extends BaseEventClient {

    public AppConnectApmClient(
            AppConnectDBI appConnectDBI,
            AppConnectCore core,
            RemoteConfig remoteConfig,
            NetworkUtility networkUtility,
            RateLimitingHandler rateLimitingHandler,
            SuperAttributeHandler superAttributeHandler,
            GeolocationHandler geolocationHandler,
            EventSubscriptionManager eventSubscriptionManager,
            CurrentTimeProvider currentTimeProvider,
            RateLimitingContainer rateLimitingContainer,
            Logger logger) {
        // The dispatcher provider and the validators receive the same remote config, time provider
        // and logger, so storage, batching and validation share one configuration. The
        // AppConnectConfig is taken from core rather than passed as its own argument.
        super(core,
                remoteConfig,
                appConnectDBI.getAPMDB(),
                new DataDispatcher<>(new ApmDispatcherDependencyProvider(core.getAppConnectConfig(),
                        appConnectDBI,
                        remoteConfig,
                        logger,
                        currentTimeProvider)),
                eventSubscriptionManager,
                networkUtility,
                rateLimitingHandler,
                superAttributeHandler,
                geolocationHandler,
                EventValidatorUtility.getAPMClientValidators(remoteConfig,
                        rateLimitingContainer,
                        currentTimeProvider,
                        logger),
                logger);
    }
}
