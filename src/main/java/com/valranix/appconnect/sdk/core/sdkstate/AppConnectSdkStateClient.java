/*
 * Builds an SDK state client by handing the base class a registry of the collaborators it needs,
 * all drawn from the constructor arguments. Each registry getter is resolved only when the base
 * class calls it. The device property and session controller are the very instances passed in. The
 * event collector, state tracker and preferences are created anew on each call. The application
 * state tracker, context provider and JSON converter come from their getInstance methods.
 */
package com.valranix.appconnect.sdk.core.sdkstate;

import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.AppConnectSharedPreferencesProvider;
import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.analytics.session.AppConnectSessionStateController;
import com.valranix.appconnect.sdk.analytics.state.ApplicationStateTracker;
import com.valranix.appconnect.sdk.core.AppConnectCore;
import com.valranix.appconnect.sdk.internal.BaseSdkStateClient;
import com.valranix.appconnect.sdk.network.AppConnectJsonConverter;
import com.valranix.appconnect.sdk.network.models.DeviceProperty;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

/**
 * SDK state client implementation.
 * Supplies the dependencies used by the base SDK state client.
 */
public class AppConnectSdkStateClient extends BaseSdkStateClient {

    public AppConnectSdkStateClient(final AppConnectCore core,
            final AppConnectSharedPreferencesProvider sharedPreferencesProvider,
            final AppConnectSessionStateController sessionStateController,
            final DeviceProperty deviceProperty,
            final AppConnectConfig config,
            final CurrentTimeProvider timeProvider,
            final Logger logger) {

        // The anonymous registry captures the constructor parameters, so they must be final; the
        // config and time provider are read only when a getter runs, not at construction.
        super(new DependencyRegistry() {
            @Override
            public final ApplicationStateTracker getApplicationStateTracker() {
                // The instance id is read from the config each time this getter runs.
                return ApplicationStateTracker
                        .getInstance(config.getInstanceId(), timeProvider, logger);
            }

            @Override
            public final ApplicationContextProvider getApplicationContextProvider() {
                return ApplicationContextProvider.getInstance();
            }

            @Override
            public final DeviceProperty getDeviceProperty() {
                return deviceProperty;
            }

            @Override
            public final SdkStateEventCollectorImpl getSdkStateEventCollector() {
                // Returns a new collector on each call, each wrapping the same core, so every
                // event it records is sent through that core.
                return new SdkStateEventCollectorImpl(core);
            }

            @Override
            public final SdkStateTracker getSdkStateTracker() {
                return new SdkStateTracker();
            }

            @Override
            public final AppConnectJsonConverter getJsonConverter() {
                return AppConnectJsonConverter.getInstance();
            }

            @Override
            public final AppConnectSessionStateController getSessionStateController() {
                return sessionStateController;
            }

            @Override
            public final SdkStatePreferences getSdkStatePreferences() {
                // A new preferences object per call, built from the shared preferences provider
                // and the config's instance id.
                return new SdkStatePreferences(sharedPreferencesProvider, config.getInstanceId());
            }
        });
    }
}
