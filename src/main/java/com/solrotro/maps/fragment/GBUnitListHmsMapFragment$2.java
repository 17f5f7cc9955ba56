/*
 * Camera-animation callback that, when the animation finishes, logs a debug line if
 * GBApplication.onReceiveResult() returns true and then moves the fragment's camera location to
 * the stored unit. A cancelled animation does nothing.
 */
package com.solrotro.maps.fragment;

import android.text.TextUtils;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.utils.GBLogger;
import com.solrotro.maps.output.Unit;
import com.huawei.hms.maps.HuaweiMap;

public final class GBUnitListHmsMapFragment$2 implements HuaweiMap.CancelableCallback {
    final GBUnitListHmsMapFragment fragment;
    final Unit unit;

    public GBUnitListHmsMapFragment$2(GBUnitListHmsMapFragment gbUnitListHmsMapFragment, Unit unit) {
        this.fragment = gbUnitListHmsMapFragment;
        this.unit = unit;
    }

    public final void onFinish() {
        if (GBApplication.onReceiveResult()) {
            GBLogger.IconCompatParcelizer("JordanMap", TextUtils.isEmpty("GBUnitListHmsMapFragment goSpecificLocation") ? "" : "GBUnitListHmsMapFragment goSpecificLocation", GBLogger.Level.DEBUG);
        }
        // moveToUnit writes the unit's coordinates into the fragment's cameraLocation and asks the
        // location listener to reload, so both must already exist.
        this.fragment.moveToUnit(this.unit);
    }

    public final void onCancel() {
    }
}
