/*
 * Keeps one provider per configuration instance id in a static map, each owning a ServiceFactory
 * built from that config, the shared Moshi and a logger. getInstance creates the entry on the
 * first request for an id and returns the stored one afterwards. clear removes an entry, so the
 * next getInstance for that id builds a fresh factory. The getters only delegate to the factory's
 * getService with the matching service class.
 */
package com.valranix.appconnect.sdk.network;

import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.actionbased.AppConnectActionBasedService;
import com.valranix.appconnect.sdk.apm.AppConnectAPMService;
import com.valranix.appconnect.sdk.core.AppConnectCoreService;
import com.valranix.appconnect.sdk.iamessaging.AppConnectInAppMessageService;
import com.valranix.appconnect.sdk.internal.ServiceFactory;
import com.valranix.appconnect.sdk.location.AppConnectGeofenceService;
import com.valranix.appconnect.sdk.remoteconfig.AppConnectRemoteConfigService;
import com.valranix.appconnect.sdk.snapshot.AppConnectSnapshotService;
import com.valranix.appconnect.sdk.util.Logger;

import java.util.HashMap;

public final class AppConnectServiceProvider {

    /**
     * The reads and writes shown here all happen under the class lock, which is what lets a plain
     * HashMap hold providers for several instance ids.
     */
    public static final HashMap<String, AppConnectServiceProvider> providers = new HashMap<>();
    public final ServiceFactory serviceFactory;

    public AppConnectServiceProvider(final ServiceFactory serviceFactory) {
        this.serviceFactory = serviceFactory;
    }

    /**
     * Removing an id that has no provider does nothing; taking the same lock as getInstance keeps
     * a removal from interleaving with a creation.
     */
    public static void clear(final String instanceId) {
        synchronized (AppConnectServiceProvider.class) {
            providers.remove(instanceId);
        }
    }

    /**
     * The config and logger are used only when the id is new. A later call for an existing id,
     * even with a different config or logger, gets the provider built the first time.
     */
    public static AppConnectServiceProvider getInstance(
            final AppConnectConfig config,
            final Logger logger) {
        synchronized (AppConnectServiceProvider.class) {
            final String instanceId = config.getInstanceId();

            if (!providers.containsKey(instanceId)) {
                final ServiceFactory serviceFactory = new ServiceFactory(config,
                        MoshiProvider.getMoshi(),
                        logger);

                final AppConnectServiceProvider provider = new AppConnectServiceProvider(
                        serviceFactory);

                providers.put(instanceId, provider);
            }

            return providers.get(instanceId);
        }
    }

    public AppConnectAPMService getAPMService() {
        return this.serviceFactory.getService(AppConnectAPMService.class);
    }

    public AppConnectActionBasedService getActionBasedService() {
        return this.serviceFactory.getService(AppConnectActionBasedService.class);
    }

    public AppConnectCommonService getCommonService() {
        return serviceFactory.getService(AppConnectCommonService.class);
    }

    public AppConnectCoreService getCoreService() {
        return this.serviceFactory.getService(AppConnectCoreService.class);
    }

    public AppConnectGeofenceService getGeofencingService() {
        return this.serviceFactory.getService(AppConnectGeofenceService.class);
    }

    public AppConnectInAppMessageService getInAppMessagingService() {
        return this.serviceFactory.getService(AppConnectInAppMessageService.class);
    }

    public AppConnectRemoteConfigService getRemoteConfigService() {
        return this.serviceFactory.getService(AppConnectRemoteConfigService.class);
    }

    public AppConnectSnapshotService getSnapshotService() {
        return this.serviceFactory.getService(AppConnectSnapshotService.class);
    }

}
