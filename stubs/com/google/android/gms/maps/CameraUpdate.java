// Stand-in for Google Maps' CameraUpdate (play-services-maps is not served by Maven Central), written from its
// callers in this project (GBUnitListMapFragment, LocationListenerImpl, and GBMapFragment as the
// screens part asks for it, the twin of GBHmsMapFragment).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * A camera move made by CameraUpdateFactory: a target, and a zoom or null to keep the zoom.
 */
public final class CameraUpdate {
    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
