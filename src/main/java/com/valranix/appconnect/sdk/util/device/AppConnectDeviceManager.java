/*
 * Declares the device operations the SDK uses: reading device attributes such as carrier, model,
 * brand, orientation and OS version, and updating the persisted push token and language. In
 * DeviceManager, the boolean returned by the two setters tells the caller whether an update event
 * is due now. Language changes reach subscribers registered through subscribeLanguageChanges.
 */
package com.valranix.appconnect.sdk.util.device;

import com.valranix.appconnect.sdk.network.models.Device;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.subscription.Subscriber;

/**
 * AppConnect device manager to handle device specific actions like getting valid orientation, brand, model etc
 *
 */
public interface AppConnectDeviceManager {

    String getDeviceCarrier();

    String getPushToken();

    String getDeviceModel();

    String getNetworkCountry();

    String getLanguage();

    String getFramework();

    Device getDevice();

    boolean setPushToken(String pushToken, boolean isEventCollectionPaused);

    boolean isTablet();

    String getDeviceOrientation();

    String getDeviceBrand();

    void addDeviceIdAvailabilityCallback(Callback<Void> deviceIdCallback);

    boolean setLanguage(String language, boolean isEventCollectionPaused);

    void subscribeLanguageChanges(Subscriber<String> changeSubscriber);

    String getDeviceOSVersion();

    void removePushToken();
}
