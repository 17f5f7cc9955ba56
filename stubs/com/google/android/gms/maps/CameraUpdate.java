// Stand-in for Google Maps' CameraUpdate (play-services-maps is not served by Maven Central), written from its
// callers in this project (GBUnitListMapFragment, LocationListenerImpl).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * A camera move made by CameraUpdateFactory.
 */
public final class CameraUpdate {
    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}
