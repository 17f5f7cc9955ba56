/*
 * Assembles an AppConnectCore from components the caller supplies. getCoreClient creates one
 * ApmDispatchManager and one event manager per call, then wraps them, together with its arguments,
 * in an anonymous CoreDependencies that is handed to AppConnectCoreImpl. The getters for the
 * dispatch manager, event manager, time provider, logger, id container and remote config return
 * the same captured objects on every call. The session controller, application state tracker and
 * key-value store are fetched through their providers or the database interface each time they are
 * requested. Two calls therefore give cores with separate dispatch and event managers, sharing
 * only what the caller passes to both.
 */
package com.valranix.appconnect.sdk.core;

import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.AppConnectIdContainer;
import com.valranix.appconnect.sdk.analytics.session.AppConnectSessionStateController;
import com.valranix.appconnect.sdk.analytics.session.AppConnectSessionStateControllerProvider;
import com.valranix.appconnect.sdk.analytics.state.ApplicationStateTracker;
import com.valranix.appconnect.sdk.core.event.AppConnectEventManager;
import com.valranix.appconnect.sdk.core.event.AppConnectEventManagerProvider;
import com.valranix.appconnect.sdk.core.event.EventSubscriptionManager;
import com.valranix.appconnect.sdk.core.event.GeolocationHandler;
import com.valranix.appconnect.sdk.core.event.RateLimitingHandler;
import com.valranix.appconnect.sdk.core.event.SuperAttributeHandler;
import com.valranix.appconnect.sdk.db.AppConnectDBI;
import com.valranix.appconnect.sdk.db.KeyValueDBI;
import com.valranix.appconnect.sdk.internal.CoreDependencies;
import com.valranix.appconnect.sdk.remoteconfig.RemoteConfig;
import com.valranix.appconnect.sdk.util.DelayedTaskExecutor;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.device.AppConnectDeviceManager;
import com.valranix.appconnect.sdk.util.packaging.AppConnectPackageManager;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

public final class AppConnectCoreProvider {

  public static AppConnectCore getCoreClient(final AppConnectPackageManager packageManager,
                                             final AppConnectConfig appConnectConfig,
                                             final RemoteConfig remoteConfig,
                                             final AppConnectDBI appConnectDBI,
                                             final AppConnectDeviceManager deviceManager,
                                             final RateLimitingHandler rateLimitingHandler,
                                             final SuperAttributeHandler superAttributeHandler,
                                             final GeolocationHandler geolocationHandler,
                                             final AppConnectIdContainer appConnectIdContainer,
                                             final DelayedTaskExecutor delayedTaskExecutor,
                                             final EventSubscriptionManager eventSubscriptionManager,
                                             final CurrentTimeProvider timeProvider,
                                             final Logger logger) {
    // Built here and not passed in, so each core gets its own dispatch manager for APM request
    // subscribers.
    final ApmDispatchManager apmDispatchManager = new ApmDispatchManager();
    // Created before the dependency object so that the anonymous class can capture it as a final
    // local.
    final AppConnectEventManager eventManager = AppConnectEventManagerProvider.newInstance(
      appConnectConfig,
      remoteConfig,
      appConnectDBI,
      eventSubscriptionManager,
      rateLimitingHandler,
      superAttributeHandler,
      geolocationHandler,
      timeProvider,
      logger);

    final CoreDependencies coreDependencies = new CoreDependencies() {
      @Override
      public final AppConnectSessionStateController getSessionStateController() {
        // Fetches through the provider on each call instead of caching a controller inside this
        // object.
        return AppConnectSessionStateControllerProvider.getSessionController(
          appConnectConfig,
          delayedTaskExecutor,
          timeProvider,
          logger);
      }

      @Override
      public final CurrentTimeProvider getTimeProvider() {
        return timeProvider;
      }

      @Override
      public final Logger getLogger() {
        return logger;
      }

      @Override
      public final ApplicationStateTracker getApplicationStateTracker() {
        // The config's instance id is passed along so the tracker is looked up for this core's
        // instance.
        return ApplicationStateTracker.getInstance(appConnectConfig.getInstanceId(), timeProvider, logger);
      }

      @Override
      public final KeyValueDBI getKeyValueDBI() {
        // Read from the database interface on every call rather than captured once.
        return appConnectDBI.getKeyValueDBI();
      }

      @Override
      public final ApmDispatchManager getApmDispatchManager() {
        // Returns the instance made above, so every holder of these dependencies sees the same
        // manager and its subscribers.
        return apmDispatchManager;
      }

      @Override
      public final AppConnectEventManager getEventManager() {
        return eventManager;
      }

      @Override
      public final AppConnectIdContainer getAppConnectIdContainer() {
        return appConnectIdContainer;
      }

      @Override
      public final RemoteConfig getRemoteConfig() {
        return remoteConfig;
      }
    };

    // The implementation receives only this dependency object, never the raw arguments.
    return new AppConnectCoreImpl(coreDependencies);
  }
}
