// Stand-in for Google Maps' OnMapReadyCallback (play-services-maps is not served by Maven Central), written from its
// callers in this project (GBUnitListMapFragment, LocationListenerImpl, and GBMapFragment as the
// screens part asks for it, the twin of GBHmsMapFragment).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
