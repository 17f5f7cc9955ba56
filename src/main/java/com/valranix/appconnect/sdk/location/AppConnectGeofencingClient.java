/*
 * Geofencing client built on BaseLocationClient, supplying the application context from
 * ApplicationContextProvider's singleton together with the given config and logger.
 */
package com.valranix.appconnect.sdk.location;

import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.internal.BaseLocationClient;
import com.valranix.appconnect.sdk.util.Logger;

public class AppConnectGeofencingClient extends BaseLocationClient {

    public AppConnectGeofencingClient(final AppConnectConfig config, final Logger logger) {
        super(ApplicationContextProvider.getInstance(), config, logger);
    }

}
