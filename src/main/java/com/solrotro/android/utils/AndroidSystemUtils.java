package com.solrotro.android.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import com.solrotro.pfm.activity.virtualassistant.VirtualAssistantActivity;

public abstract class AndroidSystemUtils {

    public static enum Runtime {
        DALVIK, ART, UNKNOWN
    }

    public static enum SettingCheckStatus {
        /**
         * The setting is in checked state.
         */
        CHECKED,
        /**
         * The setting is in unchecked state.
         */
        UNCHECKED,
        /**
         * Setting state could not be retrieved, due to inconvenient device state. This also covers situations where the
         * related setting is not present on device.
         */
        UNDEFINED
    }

    /**
     * Returns null when the lookup throws, as well as when no ID is stored, so callers must handle
     * null.
     */
    public static String getAndroidId(final Context context) {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (final Exception e) {
            // Ignore
        }
        return androidId;
    }

    @SuppressLint("NewAPI")
    public static boolean isAlwaysFinishActivitiesEnabled(final Context context) {
        // Any failure reports false, and the default of 0 also counts as disabled.
        boolean result = false;
        try {
            final int value;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                value = Settings.System.getInt(context.getContentResolver(),
                        Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0);
            } else {
                value = Settings.System.getInt(context.getContentResolver(),
                        Settings.System.ALWAYS_FINISH_ACTIVITIES, 0);
            }
            result = (value == 1);
        } catch (final Throwable e) {
            // Ignore
        }
        return result;
    }

    /**
     * Checks device location service configuration i.e., if location services enabled in device location settings.
     *
     * @param virtualAssistantActivity
     * @return <code>true</code> if device intends to provider location to apps, <code>false</code> otherwise.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean isLocationEnabled(VirtualAssistantActivity virtualAssistantActivity) {
        // Starts at 0, so a missing LOCATION_MODE setting, which is only logged, reports location
        // as disabled.
        int locationMode = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(virtualAssistantActivity.getContentResolver(), Settings.Secure.LOCATION_MODE);

            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            String locationProviders = Settings.Secure.getString(virtualAssistantActivity.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            // A null or empty provider list means no provider is allowed.
            if (locationProviders == null || "".equals(locationProviders)) {
                locationMode = 0;
            } else if (locationProviders.contains(LocationManager.GPS_PROVIDER) && locationProviders.contains(LocationManager.NETWORK_PROVIDER)) {
                locationMode = 3;
            } else if (locationProviders.contains(LocationManager.GPS_PROVIDER)) {
                locationMode = 1;
            } else if (locationProviders.contains(LocationManager.NETWORK_PROVIDER)) {
                locationMode = 2;
            }
        }

        // Only 0 counts as off. The 1, 2 and 3 set from the provider list matter only for being
        // nonzero.
        return locationMode != 0;
    }

    @SuppressLint("NewApi")
    public static boolean isNonMarketInstallAllowed(final Context context) {
        boolean result = false;
        try {
            final boolean allowed;
            // From API 17 this setting is read from Settings.Global, and before that from
            // Settings.Secure. Both default to 0, meaning not allowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                allowed = Settings.Global.getInt(context.getContentResolver(),
                        Settings.Global.INSTALL_NON_MARKET_APPS, 0) == 1;
            } else {
                allowed = Settings.Secure.getInt(context.getContentResolver(),
                        Settings.Secure.INSTALL_NON_MARKET_APPS, 0) == 1;
            }
            result = allowed;
        } catch (final Throwable e) {
            // Ignore
        }
        return result;
    }

    /**
     * Returns the state of "Verify apps" setting under device Security Settings for the passed {@code context}. <br/>
     * Supports Android 4.0 (IceCreamSandwich) and above, does not support lower versions.
     * <p>
     * The return value will be one of the followings:
     * <li>{@code CHECKED} : the setting is in checked state, i.e., verifier is enabled.
     * <li>{@code UNCHECKED} : the setting is in unchecked state, i.e., verifier (at least "PackageVerifierService") is
     * disabled.
     * <li>{@code UNDEFINED} : setting state could not be retrieved. This state could be the result of inconvenient
     * device state, or the related setting is not present on device.
     *
     * @param context
     *            The context of the caller.
     * @return {@code CHECKED} or {@code UNCHECKED} if setting state could be retrieved, {@code UNDEFINED} otherwise.
     */
    @SuppressLint("NewApi")
    public static SettingCheckStatus getPackageVerifierStatus(Context context) {
        SettingCheckStatus result = SettingCheckStatus.UNDEFINED;
        // -1 is the lookup default and is also kept below API 14, so both cases end as UNDEFINED.
        int status = -1;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                status = Settings.Global.getInt(context.getContentResolver(),
                        "package_verifier_enable", -1);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                status = Settings.Secure.getInt(context.getContentResolver(), "verifier_enable", -1);
            }
            // Only 1 and 0 map to a state. Any other value, including -1, leaves UNDEFINED.
            switch (status) {
                case 1:
                    result = SettingCheckStatus.CHECKED;
                    break;
                case 0:
                    result = SettingCheckStatus.UNCHECKED;
                    break;
            }
        } catch (final Throwable e) {
            // Ignore;
        }
        return result;
    }

    public static Runtime detectRuntime() {
        Runtime runtime = null;
        try {
            final String vm = System.getProperty("java.vm.version");
            // A java.vm.version starting with "2" is taken as ART. Anything else, including a null
            // property, counts as Dalvik. UNKNOWN is returned only when reading the property
            // throws.
            if (vm != null && vm.startsWith("2")) {
                runtime = Runtime.ART;
            } else {
                runtime = Runtime.DALVIK;
            }
        } catch (final Throwable e) {
            runtime = Runtime.UNKNOWN;
        }
        return runtime;
    }

}
