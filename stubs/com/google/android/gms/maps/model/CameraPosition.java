// Stand-in for Google Maps' CameraPosition (play-services-maps is not served by Maven Central), written from its
// callers in this project (GBUnitListMapFragment, LocationListenerImpl).
package com.google.android.gms.maps.model;

/**
 * Where the camera looks and how far it is zoomed in.
 */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
