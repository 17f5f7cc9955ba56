/*
 * Abstracts storage of the device id, push token and language. It also stores flags recording
 * whether the push token and language update events were already collected. DevicePreferences
 * backs it with shared preferences.
 */
package com.valranix.appconnect.sdk.util.device;

/**
 * Interface responsible of keeping data related to Device
 */
public interface DeviceInformationContainer {

    /**
     * Storage keys for each stored value; renaming one makes values already stored under the old
     * key unreachable.
     */
    String LOCALE_KEY = "e11523c5ff23fc1600aca2d8ee5adb542c5ce4b3";
    String PUSH_TOKEN_KEY = "1a9447946bf6229f8abb598260f6e489562ec141";
    String DEVICE_ID_KEY = "5f7757c5d3be4da0b60aaf5d6b7d9a4bcd2088df";
    String PUSH_TOKEN_EVENT_COLLECTED_KEY = "c5f0cfaa9fdabac5c6d55f9e840d034d0dd7480c";
    String LANGUAGE_UPDATE_COLLECTED_KEY = "71e7f237038dc235b8a6524f103ce93dfc289336";

    String getPushToken();

    String getDeviceId();

    String getLanguage();

    void setLanguage(String language);

    void setLanguageUpdateCollected(boolean languageUpdateCollected);

    boolean isLanguageUpdateCollected();

    void setPushToken(String pushToken);

    void setPushTokenEventCollected(boolean isPushTokenEventCollected);

    boolean isPushTokenEventCollected();

    void setDeviceId(String deviceId);

    void removePushToken();
}
