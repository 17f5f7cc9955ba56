/*
 * Persists whether geofencing is enabled for one instance, in the preferences file named by
 * getFileName, through the base class's preferences access.
 */
package com.valranix.appconnect.sdk.location;

import com.valranix.appconnect.sdk.AppConnectSharedPreferencesProvider;
import com.valranix.appconnect.sdk.util.AppConnectPreferences;

public class LocationStatePreferences extends AppConnectPreferences implements LocationStateContainer {

    public LocationStatePreferences(final AppConnectSharedPreferencesProvider provider,
                                    final String instanceId) {
        super(provider, instanceId);
    }

    @Override
    public String getFileName() {
        return "10038190f12d5a70d10ce48df697702ad9127872";
    }

    @Override
    public boolean isGeofenceEnabled() {
        // Defaults to false until setGeofenceEnabled has stored a value.
        return getPreferences().getBoolean("aa3ce5f1a0b2914bfec0a8d97dd2582d4ec74139", false);
    }

    @Override
    public void setGeofenceEnabled(boolean enabled) {
        // apply writes asynchronously and does not report failures.
        getPreferences().edit().putBoolean("aa3ce5f1a0b2914bfec0a8d97dd2582d4ec74139", enabled).apply();
    }

}
