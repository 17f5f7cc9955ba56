package com.valranix.appconnect.sdk.location;

/**
 * Provides methods to enable and disable geofencing.
 */
public interface AppConnectGeofencing {

    /**
     * Enables geofencing.
     */
    void enableGeoFencing();

    /**
     * Disables geofencing.
     */
    void disableGeoFencing();

    /**
     * Returns whether Geofencing is enabled.
     *
     * @return {@code true} if geofencing is enabled, {@code false} otherwise.
     */
    boolean isEnabled();
}
