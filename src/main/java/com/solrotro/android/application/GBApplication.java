package com.solrotro.android.application;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.solrotro.android.utils.DeviceRootStatus;
import com.solrotro.cepsubesi.R;

import app.core.RootChecker;
import app.core.SessionManager;

/**
 * The application: one instance per process, reachable from anywhere through
 * {@link #getInstance()}, holding the build's environment, the device facts read once at start
 * (tablet or phone, root status) and the flags the application-init service sends.
 * PfmApplication extends it.
 */
public class GBApplication extends Application {

    /** Kind of device the layouts are chosen for. */
    public enum DeviceType {
        NORMAL,
        TABLET
    }

    public static GBApplication instance;

    /**
     * The service environment this build talks to: 0 and 1 are development and test, 2 is
     * acceptance, 3 pre-production and 4 production (see PfmApplication).
     */
    public static int environment = 4;

    public static boolean debugEnabled = false;

    public static DeviceRootStatus rootStatus = DeviceRootStatus.UNKNOWN;

    public static int appVersion;

    public static int versionCode;

    /** Whether this is the individual customers' edition of the app. */
    public static boolean individualApp = false;

    /** Whether the app runs in the restricted mode, where applications and offers are hidden. */
    public static boolean restrictedMode = false;

    /** Whether this is the lite edition of the app. */
    public static boolean liteMode = false;

    /** Analytics name of the flow the user is in. */
    public static String isBrowsable;

    public static String pushActionKey;

    public static String pushMessageKey;

    public static String closedCoachMarkKey;

    public static String notificationTouched;

    public static String notificationActionButtonTouched;

    /** Whether the product search shows for personal (getFlags) and corporate (describeContents) profiles. */
    public static boolean getFlags;

    public static boolean describeContents;

    public static Object cachedPrimaryData;

    public static Object cachedSecondaryData;

    /** Application settings from the application-init service. */
    public static boolean scn;
    public static String windowObscureMessage;
    public static int windowObscureType = 2;
    public static int windowObscureThreshold = 1;
    public static boolean mc;

    /** Whether the obdator engine's scanning is part of this build. */
    public static boolean SCAN_ENABLED = false;

    /** Whether login carries the session cookie into the web view (switching users). */
    public static boolean switchModeEnabled = false;

    /** The screen's size in pixels, "width x height", read at start. */
    public static String screenResolution;

    /** Build-variant switches; this build uses none of them. */
    public static boolean flatDesign = false;
    public static boolean newDesign = false;
    public static boolean listBackgroundEnabled = false;
    public static boolean subMenuEnabled = false;
    public static boolean hideDetails = false;
    public static boolean tokenizationDisabled = false;
    public static boolean trackingDisabled = false;
    public static boolean webZoomDisabled = false;
    public static boolean autoFocusDisabled = false;
    public static boolean softwareLayerNeeded = false;
    public static boolean headerBackButtonEnabled = false;
    public static boolean publishEnabled = false;

    /** Name of the build variant; this build has none. */
    public static String flavor;

    public boolean publicSessionVerified;

    private static DeviceType deviceType = DeviceType.NORMAL;

    private static int startedActivities;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        deviceType = getResources().getBoolean(R.bool.isTablet) ? DeviceType.TABLET : DeviceType.NORMAL;
        rootStatus = RootChecker.checkRootStatus(this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenResolution = metrics.widthPixels + "x" + metrics.heightPixels;
        registerActivityLifecycleCallbacks(new ActivityCounter());
    }

    public static GBApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    /** Whether a customer is logged in. */
    public boolean hasActiveSession() {
        return !SessionManager.isSessionEmpty();
    }

    public static boolean isSessionActive() {
        return instance != null && instance.hasActiveSession();
    }

    /** Counts the user as active now, so the session timeout starts again. */
    public static void resetSessionTimer() {
        TimeoutManager.getInstance().resetTimeout();
    }

    public static void refreshSession() {
        resetSessionTimer();
    }

    public static boolean isTablet() {
        return deviceType == DeviceType.TABLET;
    }

    public static DeviceType getDeviceType() {
        return deviceType;
    }

    public static int getEnvironment() {
        return environment;
    }

    /** Development and test builds (environments 0 and 1). */
    public static boolean isDebugMode() {
        return environment == 0 || environment == 1;
    }

    public static boolean isLoggingEnabled() {
        return isDebugMode();
    }

    public static boolean isIndividualApp() {
        return individualApp;
    }

    public static boolean isRestrictedMode() {
        return restrictedMode;
    }

    public static boolean isLiteMode() {
        return liteMode;
    }

    public static DeviceRootStatus getDeviceRootStatus() {
        return rootStatus;
    }

    public static int getAppVersionCode() {
        return versionCode;
    }

    public static String getVersionNumber() {
        return String.valueOf(appVersion);
    }

    /** Whether no activity of the app is started (the app is in the background). */
    public static boolean isInBackground() {
        return startedActivities <= 0;
    }

    /** Whether the device has no network connection now. */
    public static boolean isNetworkDown() {
        ConnectivityManager manager = instance == null ? null : (ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null || !info.isConnected();
    }

    /** Whether the application has started. */
    public static boolean isReady() {
        return instance != null;
    }

    /** The developer option that destroys every activity the user leaves. */
    public static boolean isAlwaysFinishActivitiesEnabled() {
        return instance != null
                && Settings.Global.getInt(instance.getContentResolver(), Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0) != 0;
    }

    public static boolean isFlatDesign() {
        return flatDesign;
    }

    public static boolean isNewDesign() {
        return newDesign;
    }

    public static boolean isListBackgroundEnabled() {
        return listBackgroundEnabled;
    }

    public static boolean isSubMenuEnabled() {
        return subMenuEnabled;
    }

    public static boolean shouldHideDetails() {
        return hideDetails;
    }

    public static boolean isTokenizationDisabled() {
        return tokenizationDisabled;
    }

    public static boolean isTrackingDisabled() {
        return trackingDisabled;
    }

    public static boolean isWebZoomDisabled() {
        return webZoomDisabled;
    }

    public static boolean isAutoFocusDisabled() {
        return autoFocusDisabled;
    }

    public static boolean needsSoftwareLayer() {
        return softwareLayerNeeded;
    }

    public static boolean isHeaderBackButtonEnabled() {
        return headerBackButtonEnabled;
    }

    public static String getFlavor() {
        return flavor;
    }

    public boolean isPublishEnabled() {
        return publishEnabled;
    }

    /** The extended session timeout is not offered. */
    public boolean isExtendedTimeoutEnabled() {
        return false;
    }

    /** Keeps the settings the application-init service sends. */
    public static void setApplicationConfig(boolean scn, String windowObscureMessage, int windowObscureType,
            int windowObscureThreshold, boolean mc) {
        GBApplication.scn = scn;
        GBApplication.windowObscureMessage = windowObscureMessage;
        GBApplication.windowObscureType = windowObscureType;
        GBApplication.windowObscureThreshold = windowObscureThreshold;
        GBApplication.mc = mc;
    }

    /** Called after a screen builds its layout; nothing is kept for it. */
    public static void MediaBrowserCompat$MediaItem() {
    }

    private static final class ActivityCounter implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(android.app.Activity activity, android.os.Bundle bundle) {
        }

        @Override
        public void onActivityStarted(android.app.Activity activity) {
            startedActivities++;
        }

        @Override
        public void onActivityResumed(android.app.Activity activity) {
        }

        @Override
        public void onActivityPaused(android.app.Activity activity) {
        }

        @Override
        public void onActivityStopped(android.app.Activity activity) {
            startedActivities--;
        }

        @Override
        public void onActivitySaveInstanceState(android.app.Activity activity, android.os.Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(android.app.Activity activity) {
        }
    }
}
