/*
 * Holds device identity, push token, language and screen resolution. Type and resolution are fixed
 * at construction, while id, token and language can be replaced through setters. Without
 * @NullSafe, NullSafetyChecker does not descend into a Device held in another checked object's
 * field.
 */
package com.valranix.appconnect.sdk.network.models;

import com.valranix.appconnect.sdk.util.device.Resolution;
import com.squareup.moshi.Json;

/**
 * Model holder for device information.
 */
public final class Device {

    @Json(name = "deviceType")
    private final String deviceType;

    @Json(name = "resolution")
    private final Resolution resolution;

    @Json(name = "pushToken")
    private String pushToken;

    @Json(name = "languageCode")
    private String languageCode;

    /**
     * Volatile, so a new id from setDeviceId is visible to other threads reading getDeviceId;
     * pushToken and languageCode have no such guarantee.
     */
    @Json(name = "deviceId")
    private volatile String deviceId;

    public Device(final String deviceId,
                  final String pushToken,
                  final String deviceType,
                  final String languageCode,
                  final Resolution resolution) {
        this.deviceId = deviceId;
        this.pushToken = pushToken;
        this.deviceType = deviceType;
        this.languageCode = languageCode;
        this.resolution = resolution;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getPushToken() {
        return pushToken;
    }

    public Resolution getResolution() {
        return resolution;
    }

    public void setDeviceId(final String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLanguageCode(final String languageCode) {
        this.languageCode = languageCode;
    }

    public void setPushToken(final String pushToken) {
        this.pushToken = pushToken;
    }
}
