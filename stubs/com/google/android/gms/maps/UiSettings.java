// Stand-in for Google Maps' UiSettings (play-services-maps is not served by Maven Central), written from its
// callers in this project (GBUnitListMapFragment, LocationListenerImpl, and GBMapFragment as the
// screens part asks for it, the twin of GBHmsMapFragment).
package com.google.android.gms.maps;

/**
 * Which of the map's own controls and gestures are on.
 */
public final class UiSettings {
    private boolean zoomControlsEnabled;
    private boolean scrollGesturesEnabled = true;
    private boolean mapToolbarEnabled = true;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}
