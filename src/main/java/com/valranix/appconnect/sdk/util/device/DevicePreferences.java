/*
 * Stores the device values in a shared preferences file selected by getFileName, under the keys
 * declared in DeviceInformationContainer. Missing values read as null for strings and false for
 * the collected flags, so a fresh install counts as having collected nothing. Every write uses
 * apply, which updates memory at once and writes to disk asynchronously. The one exception is
 * setDeviceId, which uses commit and blocks until the write finishes.
 */
package com.valranix.appconnect.sdk.util.device;

import com.valranix.appconnect.sdk.AppConnectSharedPreferencesProvider;
import com.valranix.appconnect.sdk.util.AppConnectPreferences;

/**
 * Sharedpreferences implementation for {@link DeviceInformationContainer}
 */
public class DevicePreferences extends AppConnectPreferences implements DeviceInformationContainer {

    public DevicePreferences(AppConnectSharedPreferencesProvider sharedPreferencesProvider,
                      String resourceRepository) {
        // The provider passes the device id as the second argument; it is forwarded unchanged to
        // AppConnectPreferences.
        super(sharedPreferencesProvider, resourceRepository);
    }

    @Override
    public String getFileName() {
        return "3a0ccd32abf1f7e86be62e822854322c4fbade89";
    }

    @Override
    public String getPushToken() {
        return getPreferences().getString(PUSH_TOKEN_KEY, null);
    }

    @Override
    public void removePushToken() {
        getPreferences().edit().remove(PUSH_TOKEN_KEY).apply();
    }

    @Override
    public void setDeviceId(String deviceId) {
        // This uses commit rather than apply: the device id is on disk when this returns, at the
        // cost of blocking the calling thread.
        getPreferences().edit().putString(DEVICE_ID_KEY, deviceId).commit();
    }

    @Override
    public void setPushToken(String pushToken) {
        getPreferences().edit().putString(PUSH_TOKEN_KEY, pushToken).apply();
    }

    @Override
    public void setPushTokenEventCollected(boolean isPushTokenEventCollected) {
        getPreferences().edit().putBoolean(PUSH_TOKEN_EVENT_COLLECTED_KEY, isPushTokenEventCollected).apply();
    }

    @Override
    public boolean isPushTokenEventCollected() {
        return getPreferences().getBoolean(PUSH_TOKEN_EVENT_COLLECTED_KEY, false);
    }

    @Override
    public void setLanguage(String language) {
        getPreferences().edit().putString(LOCALE_KEY, language).apply();
    }

    @Override
    public void setLanguageUpdateCollected(boolean languageUpdateCollected) {
        getPreferences().edit().putBoolean(LANGUAGE_UPDATE_COLLECTED_KEY, languageUpdateCollected).apply();
    }

    @Override
    public boolean isLanguageUpdateCollected() {
        return getPreferences().getBoolean(LANGUAGE_UPDATE_COLLECTED_KEY, false);
    }

    @Override
    public String getLanguage() {
        return getPreferences().getString(LOCALE_KEY, null);
    }

    @Override
    public String getDeviceId() {
        return getPreferences().getString(DEVICE_ID_KEY, null);
    }
}
