/*
 * Hands out one session state controller per instance id, building it on first request and caching
 * it in a static map for later calls. Each new controller is a SessionStateControllerImpl wrapped
 * in a SessionStateControllerWrapper, built from the process-wide ApplicationContextProvider
 * together with the caller's config, executor, time provider and logger.
 */
package com.valranix.appconnect.sdk.analytics.session;

import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.internal.SessionStateControllerImpl;
import com.valranix.appconnect.sdk.internal.SessionStateControllerWrapper;
import com.valranix.appconnect.sdk.util.DelayedTaskExecutor;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Provider class for {@link AppConnectSessionStateController}
 */
public final class AppConnectSessionStateControllerProvider {

    /**
     * Map containing singleton {@link AppConnectSessionStateController} instances per instance id
     */
    public static final ConcurrentHashMap<String, AppConnectSessionStateController> controllers
            = new ConcurrentHashMap<>();

    /**
     * @param appConnectConfig     {@link AppConnectConfig} instance
     * @param delayedTaskExecutor  {@link DelayedTaskExecutor} instance
     * @param currentTimeProvider  {@link CurrentTimeProvider} instance
     * @param logger               {@link Logger} instance
     * @return {@link AppConnectSessionStateController} instance
     */
    public static synchronized AppConnectSessionStateController getSessionController(
            final AppConnectConfig appConnectConfig,
            final DelayedTaskExecutor delayedTaskExecutor,
            final CurrentTimeProvider currentTimeProvider,
            final Logger logger) {

        // The instance id is the only cache key. A later call with the same id returns the cached
        // controller and ignores the executor, time provider and logger passed to it.
        final String instanceId = appConnectConfig.getInstanceId();

        // ConcurrentHashMap rejects null keys, so a config whose instance id is null makes this
        // lookup throw NullPointerException.
        AppConnectSessionStateController appConnectSessionStateController = controllers.get(instanceId);

        // Because the method is synchronized, the lookup and the put below cannot interleave with
        // another call, so two threads asking for one id get the same object.
        if (appConnectSessionStateController == null) {
            appConnectSessionStateController = new SessionStateControllerWrapper(new SessionStateControllerImpl(
                    ApplicationContextProvider.getInstance(),
                    appConnectConfig,
                    delayedTaskExecutor,
                    currentTimeProvider,
                    logger));

            controllers.put(instanceId, appConnectSessionStateController);
        }

        return appConnectSessionStateController;
    }


}
