/*
 * Wraps Crashlytics for writing log messages to crash reports. It also performs one-time setup
 * that registers Crashlytics with Fabric and attaches keys for app version, runtime and device
 * type.
 */
package app.core;

import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.utils.AndroidSystemUtils;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.application.PfmApplication;

import io.fabric.sdk.android.Fabric;

public final class CrashlyticsUtils {
    public static void logCrashlyticsMessage(final String message) {
        // Any Throwable from Crashlytics.log is swallowed, so logging never propagates an error to
        // the caller. The failure text goes to logcat only in debug mode.
        try {
            Crashlytics.log(message);
        } catch (final Throwable t) {
            final String failureMessage = new StringBuilder("Crashlytics.log failed. Detail: ").append(t).toString();
            if (GBApplication.isDebugMode()) {
                Log.d("CrashlyticsUtils", !TextUtils.isEmpty(failureMessage) ? failureMessage : "");
            }
        }
    }

    public static void initCrashlytics(final BaseAppStepActivity baseAppStepActivity) {
        // The isInitialized guard turns repeated calls into no-ops. The custom keys are set only
        // by the call that actually initializes Fabric.
        if (!Fabric.isInitialized()) {
            Fabric.with(baseAppStepActivity, new Crashlytics());

            Crashlytics.setBool("AlwaysFinishActivitiesEnabled", GBApplication.isAlwaysFinishActivitiesEnabled());

            Crashlytics.setInt("ManifestVersionCode", AppUtils.getVersionCode(baseAppStepActivity, baseAppStepActivity.getPackageName()));
            Crashlytics.setString("ManifestVersionName", AppUtils.getVersionName(baseAppStepActivity, baseAppStepActivity.getPackageName()));
            Crashlytics.setInt("GBVersionCode", PfmApplication.getAppVersion());
            Crashlytics.setString("AndroidRuntime", String.valueOf(AndroidSystemUtils.detectRuntime()));
            // isTablet false records "Phone"; true records "Tablet".
            if (!PfmApplication.isTablet()) {
                Crashlytics.setString("DeviceType", "Phone");
            } else {
                Crashlytics.setString("DeviceType", "Tablet");
            }
        }
    }
}
