/*
 * Binds BasePermissionHelper to the APM package, forwarding the context provider unchanged and
 * adding no behaviour.
 */
package com.valranix.appconnect.sdk.apm;

import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.internal.BasePermissionHelper;

public final class AppConnectPermissionHelper extends BasePermissionHelper {
    public AppConnectPermissionHelper(ApplicationContextProvider applicationContextProvider) {
        super(applicationContextProvider);
    }
}
