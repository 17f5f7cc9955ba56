package com.valranix.appconnect.sdk.network.push;

import com.valranix.appconnect.sdk.network.BaseResponseModel;
import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.network.models.GeofenceNotification;
import com.valranix.moshi.Json;

import java.util.List;

/**
 * Geofence notification lists parsed from JSON. The "onEnter" key fills the enter list and
 * "onExit" fills the exit list. The Java field names can change, but the Json names cannot.
 */
@NullSafe
public final class PushEventsByGeofenceResponseModel extends BaseResponseModel {

    @Json(name = "onEnter")
    private List<GeofenceNotification> enterNotifications;

    @Json(name = "onExit")
    private List<GeofenceNotification> exitNotifications;

    /**
     * @return list of geofence notifications that will be shown on enter
     */
    public List<GeofenceNotification> getEnterNotifications() {
        return enterNotifications;
    }

    /**
     * @return list of geofence notifications that will be shown on exit
     */
    public List<GeofenceNotification> getExitNotifications() {
        return exitNotifications;
    }
}
