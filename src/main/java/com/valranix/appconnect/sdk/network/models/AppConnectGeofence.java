/*
 * Geofence definition with an id, an optional name, centre coordinates and a radius, checked by
 * NullSafetyChecker because of @NullSafe.
 */
package com.valranix.appconnect.sdk.network.models;

import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.network.RequiredField;
import com.squareup.moshi.Json;

@NullSafe
public final class AppConnectGeofence {

    @Json(name = "geofenceName")
    private String geofenceName;
    @RequiredField
    @Json(name = "geofenceId")
    private String geofenceId;
    /**
     * The checker reads primitives boxed, so the required coordinates and radius are never null,
     * and only a null geofenceId can fail the check.
     */
    @RequiredField
    @Json(name = "longitude")
    private double longitude;
    @RequiredField
    @Json(name = "latitude")
    private double latitude;
    @RequiredField
    @Json(name = "radius")
    private float radius;

    public String getGeofenceName() {
        return geofenceName;
    }

    public String getGeofenceId() {
        return geofenceId;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public float getRadius() {
        return radius;
    }

    @Override
    public String toString() {
        // Ends with a newline, so concatenated or logged lists print one geofence per line.
        return "AppConnectGeofence{" +
                "geofenceId='" + geofenceId + '\'' +
                ", geofenceName='" + geofenceName + '\'' +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", radius=" + radius +
                "}\n";
    }
}
