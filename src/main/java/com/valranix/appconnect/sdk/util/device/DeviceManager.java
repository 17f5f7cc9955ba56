/*
 * Implements the device manager by reading device attributes from Android Build constants,
 * TelephonyManager, WindowManager and an app resource flag. It persists push token and language
 * through the information container. The constructor builds one Device snapshot, which later push
 * token and language updates modify in place alongside the stored values. setPushToken and
 * setLanguage pair each stored value with a collected flag, so an update made while collection is
 * disabled is reported by a later call with the same value once collection is enabled. Accepted
 * language updates are pushed to subscribers registered through subscribeLanguageChanges.
 */
package com.valranix.appconnect.sdk.util.device;

import android.graphics.Point;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.R;
import com.valranix.appconnect.sdk.internal.DeviceInfoProvider;
import com.valranix.appconnect.sdk.internal.UniqueIdGenerator;
import com.valranix.appconnect.sdk.network.models.Device;
import com.valranix.appconnect.sdk.util.AppConnectSystemServiceRepository;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.ResourceRepository;
import com.valranix.appconnect.sdk.util.SystemServiceRepository;
import com.valranix.appconnect.sdk.util.TextUtils;
import com.valranix.appconnect.sdk.util.subscription.Subscriber;
import com.valranix.appconnect.sdk.util.subscription.SubscriptionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * AppConnectDeviceManager implementation. Handles device specific actions like getting valid orientation, brand, model etc
 */
public final class DeviceManager implements AppConnectDeviceManager {
    public final ResourceRepository resourceRepository;
    public final SystemServiceRepository systemServiceRepository;
    public final ApplicationContextProvider applicationContextProvider;
    public final DeviceInformationContainer informationContainer;
    public final Device device;
    public final DeviceInfoProvider deviceInfoProvider;
    public final SubscriptionManager<String> languageSubscriptions;
    public final List<Callback<Void>> deviceIdCallbacks;
    public final String framework;
    public final Logger logger;

    public DeviceManager(ResourceRepository resourceRepository,
                         AppConnectSystemServiceRepository systemServiceRepository,
                         ApplicationContextProvider applicationContextProvider,
                         DevicePreferences informationContainer,
                         UniqueIdGenerator uniqueIdGenerator,
                         DeviceInfoProvider deviceInfoProvider,
                         String framework,
                         Logger logger) {
        this.resourceRepository = resourceRepository;
        this.systemServiceRepository = systemServiceRepository;
        this.applicationContextProvider = applicationContextProvider;
        this.informationContainer = informationContainer;
        this.deviceInfoProvider = deviceInfoProvider;
        this.framework = framework;
        this.logger = logger;
        // Must stay after the assignments above: createDevice reads informationContainer,
        // systemServiceRepository and, through isTablet, resourceRepository, which would still be
        // null if this ran earlier.
        this.device = createDevice();
        this.languageSubscriptions = new SubscriptionManager<>();
        this.deviceIdCallbacks = Collections.synchronizedList(new ArrayList<Callback<Void>>());
    }

    /**
     * The initial language is the stored language, falling back to the default locale.
     * Resolution stays null when the window manager or its default display is unavailable.
     */
    public Device createDevice() {
        String deviceId = informationContainer.getDeviceId();
        String pushToken = informationContainer.getPushToken();
        // The type string is chosen once here from the isTablet resource flag and is not
        // recomputed later.
        String deviceType = isTablet() ? "ANDROID_TABLET" : "ANDROID_PHONE";
        String language = getLanguage();
        Resolution resolution = null;
        WindowManager windowManager = systemServiceRepository.getWindowManager();
        if (windowManager != null && windowManager.getDefaultDisplay() != null) {
            Point size = new Point();
            // getSize fills the point with the display width in x and the height in y, which
            // Resolution receives in that order.
            windowManager.getDefaultDisplay().getSize(size);
            resolution = new Resolution(size.x, size.y);
        }

        return new Device(deviceId,
                pushToken,
                deviceType,
                language,
                resolution);
    }

    @Override
    public String getDeviceCarrier() {
        TelephonyManager telephonyManager = systemServiceRepository.getTelephonyManager();
        // A missing telephony service or a null operator name both yield an empty string, so
        // callers never receive null.
        if (telephonyManager == null) {
            return "";
        }
        String carrier = telephonyManager.getNetworkOperatorName();
        return (carrier == null) ? "" : carrier;
    }

    @Override
    public String getPushToken() {
        return informationContainer.getPushToken();
    }

    @Override
    public String getDeviceBrand() {
        return Build.BRAND;
    }

    @Override
    public String getNetworkCountry() {
        TelephonyManager telephonyManager = systemServiceRepository.getTelephonyManager();
        if (telephonyManager == null) {
            return "";
        }
        String countryCode = telephonyManager.getNetworkCountryIso();
        // Upper-casing with Locale.US keeps the result independent of the default locale, so an
        // ISO code such as "us" becomes "US" everywhere.
        return (countryCode == null) ? "" : countryCode.toUpperCase(Locale.US);
    }

    @Override
    public String getLanguage() {
        // The stored language wins; when nothing is stored, the default locale's language, for
        // example "en", is returned but not persisted.
        String language = informationContainer.getLanguage();
        if (TextUtils.isEmpty(language)) {
            language = Locale.getDefault().getLanguage();
        }
        return language;
    }

    @Override
    public String getFramework() {
        return framework;
    }

    @Override
    public boolean isTablet() {
        return resourceRepository.getBoolean(R.bool.appconnect_isTablet);
    }

    @Override
    public String getDeviceOrientation() {
        int rotation = applicationContextProvider.getRotation();
        String orientation = null;
        // Rotation values as reported by the application context provider
        switch (rotation) {
            case 1:
            case 3:
                orientation = "portrait";
                break;
            case 2:
            case 4:
                orientation = "landscape";
                break;
        }

        // Rotation 1 or 3 maps to portrait and 2 or 4 to landscape; any other value, such as 0,
        // leaves orientation null, which callers must handle.
        return orientation;
    }

    @Override
    public String getDeviceModel() {
        return Build.MODEL;
    }

    @Override
    public boolean setPushToken(String pushToken, boolean isSdkDisabled) {
        // Returns true only when a push token update event is due now, and the token must be
        // non-null since equals is called on it. Trace: setting "abc" while disabled stores it
        // with the flag false and returns false. A later call with "abc" while enabled finds it
        // unchanged but uncollected, sets the flag and returns true. A third call returns false.
        String oldPushToken = informationContainer.getPushToken();
        boolean isPushTokenChanged = !pushToken.equals(oldPushToken);
        boolean isEventCollected = informationContainer.isPushTokenEventCollected();
        if (isPushTokenChanged) {
            informationContainer.setPushToken(pushToken);
            // Storing the token with its flag still false is what lets a later unchanged call
            // report it once collection resumes.
            informationContainer.setPushTokenEventCollected(!isSdkDisabled);
            getDevice().setPushToken(pushToken);
            logger.debug("Push token updated, new token: " + pushToken);
            if (isSdkDisabled) {
                logger.error("Event collection is disabled or paused, push token update event will be collected once event collection is enabled or resumed");
                return false;
            }
            return true;
        }
        if (isEventCollected) {
            logger.verbose("Push token not changed, skipping event collection");
            return false;
        }
        // Token unchanged but its event was not collected before
        if (isSdkDisabled) {
            logger.error("Event collection is disabled or paused, push token update event will be collected once event collection is enabled or resumed");
            return false;
        }
        informationContainer.setPushTokenEventCollected(true);
        return true;
    }

    @Override
    public void removePushToken() {
        informationContainer.removePushToken();
        // The collected flag is left as it was; since the stored token is now absent, the next
        // setPushToken call treats any token as changed.
        this.getDevice().setPushToken(null);
    }

    @Override
    public boolean setLanguage(String language, boolean isSdkDisabled) {
        String oldLanguage = informationContainer.getLanguage();
        // Compares against the raw stored value, not getLanguage's locale fallback, so the first
        // call with the default locale's language still counts as a change even though the device
        // already reports it. The language must be non-null.
        boolean isLanguageChanged = !language.equals(oldLanguage);
        boolean isLanguageUpdateEventCollected = informationContainer.isLanguageUpdateCollected();
        if (isLanguageChanged) {
            getDevice().setLanguageCode(language);
            informationContainer.setLanguage(language);
            informationContainer.setLanguageUpdateCollected(!isSdkDisabled);
            logger.debug("Device language update, new language: " + language);
            if (isSdkDisabled) {
                logger.error("Event collection is disabled or paused, language update event will be collected once event collection is enabled or resumed");
                return false;
            }
            // Subscribers hear only about updates that return true; an update made while disabled
            // reaches them on a later call with the same language once collection is enabled.
            languageSubscriptions.notifySubscribers(language);
            return true;
        }
        if (isLanguageUpdateEventCollected) {
            logger.verbose("Language not changed, skipping event collection");
            return false;
        }
        // Language unchanged but its update event was not collected before
        if (isSdkDisabled) {
            logger.error("Event collection is disabled or paused, language update event will be collected once event collection is enabled or resumed");
            return false;
        }
        informationContainer.setLanguageUpdateCollected(true);
        languageSubscriptions.notifySubscribers(language);
        return true;
    }

    @Override
    public Device getDevice() {
        // The field is final, so this always returns the instance built in the constructor; the
        // lock does not cover the setters that modify it.
        synchronized (this) {
            return device;
        }
    }

    @Override
    public void addDeviceIdAvailabilityCallback(Callback<Void> deviceIdUpdateCallback) {
        // Locks the list itself, the monitor synchronizedList uses internally, so the add cannot
        // interleave with iteration done under the same lock.
        synchronized (deviceIdCallbacks) {
            deviceIdCallbacks.add(deviceIdUpdateCallback);
        }
    }

    @Override
    public void subscribeLanguageChanges(Subscriber<String> subscriber) {
        languageSubscriptions.subscribe(subscriber);
    }

    @Override
    public String getDeviceOSVersion() {
        // Returns the user-visible Android release string, such as "13".
        return Build.VERSION.RELEASE;
    }
}
