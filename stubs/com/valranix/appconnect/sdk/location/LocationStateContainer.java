/*
 * Stand-in for the AppConnect SDK's com.valranix.appconnect.sdk.location.LocationStateContainer (vendor SDK interface whose source is not in the
 * tree), written from its one implementation in the tree (LocationStatePreferences): the
 * members it implements.
 */
package com.valranix.appconnect.sdk.location;

import com.valranix.appconnect.sdk.AppConnectSharedPreferencesProvider;
import com.valranix.appconnect.sdk.util.AppConnectPreferences;

public interface LocationStateContainer {
    boolean isGeofenceEnabled();

    void setGeofenceEnabled(boolean enabled);
}
