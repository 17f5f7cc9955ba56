package com.valranix.appconnect.sdk.location;

/**
 * Holds the type of a geofence transition and the ids of the geofences involved.
 */
public final class AppConnectGeofenceTransition {

    /**
     * The arrays are stored and returned as given, not copied, so later changes to them are seen
     * here too.
     */
    public final String[] geofenceIds;

    public final String transition;

    public AppConnectGeofenceTransition(final String transition,
                                        final String[] geofenceIds) {
        this.transition = transition;
        this.geofenceIds = geofenceIds;
    }

    /**
     * Returns the ids of the geofences that triggered the transition.
     *
     * @return the ids of geofences.
     */
    public final String[] getGeofenceIds() {
        return geofenceIds;
    }

    /**
     * Returns the type of the transition.
     *
     * @return the transition type.
     */
    public final String getTransition() {
        return transition;
    }

}
