/*
 * Binds the shared BaseNetworkUtility to the APM package, forwarding the context provider,
 * permission helper and logger unchanged and adding no behaviour.
 */
package com.valranix.appconnect.sdk.apm;

import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.internal.BaseNetworkUtility;
import com.valranix.appconnect.sdk.util.Logger;

public final class AppConnectNetworkUtility extends BaseNetworkUtility {
    public AppConnectNetworkUtility(ApplicationContextProvider applicationContextProvider,
                                    PermissionHelper permissionHelper,
                                    Logger logger) {
        super(applicationContextProvider, permissionHelper, logger);
    }
}
