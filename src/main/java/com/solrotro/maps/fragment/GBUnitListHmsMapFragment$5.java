/*
 * Marker-click listener that setupMap installs when neither the default nor a custom info window
 * adapter is used. It looks up the clicked marker's unit and animates the camera to the marker
 * over 500 ms. Only when that animation finishes does it pass the unit to the fragment's selection
 * listener.
 */
package com.solrotro.maps.fragment;

import android.text.TextUtils;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.utils.GBLogger;
import com.solrotro.maps.output.Unit;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.Marker;

final class GBUnitListHmsMapFragment$5 implements HuaweiMap.OnMarkerClickListener {
    final GBUnitListHmsMapFragment fragment;

    GBUnitListHmsMapFragment$5(GBUnitListHmsMapFragment gbUnitListHmsMapFragment) {
        this.fragment = gbUnitListHmsMapFragment;
    }

    public final boolean onMarkerClick(Marker marker) {
        if (this.fragment.markerUnits != null) {
            // A marker missing from markerUnits yields a null unit, which is still forwarded after
            // the animation.
            final Unit unit = (Unit) this.fragment.markerUnits.get(marker);
            LatLng newPosition = marker.getPosition();

            GBUnitListHmsMapFragment$5 markerClickListener = this;
            HuaweiMap.CancelableCallback cancelableCallback = new HuaweiMap.CancelableCallback() {
                public final void onFinish() {
                    if (GBApplication.onReceiveResult()) {
                        GBLogger.IconCompatParcelizer("JordanMap", TextUtils.isEmpty("GBUnitListHmsMapFragment onMarkerClick") ? "" : "GBUnitListHmsMapFragment onMarkerClick", GBLogger.Level.DEBUG);
                    }
                    // Checked at finish time because onDetach nulls unitListener, and the fragment
                    // may detach during the animation.
                    if (markerClickListener.fragment.unitListener != null) {
                        markerClickListener.fragment.unitListener.onUnitSelected(unit);
                    }
                }

                public final void onCancel() {
                }
            };
            // The selection is reported only from onFinish, so an interrupted animation selects
            // nothing.
            GBUnitListHmsMapFragment.getMap(this.fragment).animateCamera(CameraUpdateFactory.newLatLng(newPosition), 500, cancelableCallback);
        }
        // Returning true marks the click as handled, so the map's own default marker-click
        // handling does not run, even when markerUnits is null.
        return true;
    }
}
