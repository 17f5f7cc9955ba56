/*
 * Sets up push messaging through Google Cloud Messaging and keeps notification flags in
 * preferences. registerForPush checks Google Play services, then either reuses the stored
 * registration id or starts a GcmRegistrationTask, which writes the gcm, registrationId and
 * retryCount fields declared here. The other methods read and write "Y"/"N" preference values,
 * some choosing between a logged-in and a public key by whether a session user exists.
 */
package app.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.solrotro.android.application.GBApplication;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

public abstract class PushNotifications {
    /**
     * Shared with GcmRegistrationTask, which creates the instance if it is still null and retries
     * while retryCount is below maxRetries.
     */
    static GoogleCloudMessaging gcm;
    static String registrationId = null;
    static int retryCount = 0;
    static int maxRetries = 3;

    public static boolean pushEnabled = false;
    public static int pushState = 0;

    public static void registerForPush(BaseAppStepActivity baseAppStepActivity) {
        // Cleared first so a failed Play services check leaves no id from an earlier call.
        registrationId = null;
        int isGooglePlayServicesAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(baseAppStepActivity);
        boolean z = false;
        if (ConnectionResult.SUCCESS != isGooglePlayServicesAvailable) {
            if (GooglePlayServicesUtil.isUserRecoverableError(isGooglePlayServicesAvailable)) {
                // A recoverable error shows Google's dialog with request code 9000; an
                // unrecoverable one only logs. Either way no registration is attempted.
                GooglePlayServicesUtil.getErrorDialog(isGooglePlayServicesAvailable, baseAppStepActivity, 9000).show();
            } else if (GBApplication.isLoggingEnabled()) {
                String str = "This device is not supported by Google Play Services.";
                Log.i("NotificationUtil", TextUtils.isEmpty(str) ? "" : str);
            }
        } else {
            z = true;
        }
        if (z) {
            gcm = GoogleCloudMessaging.getInstance(baseAppStepActivity);
            registrationId = getRegistrationId(baseAppStepActivity);
            // An empty id (none saved, or saved under another app version) starts background
            // registration; otherwise the stored id stays in registrationId and nothing more
            // happens.
            if (TextUtils.isEmpty(registrationId)) {
                GcmRegistrationTask gcmRegistrationTask = new GcmRegistrationTask(baseAppStepActivity);
                Void[] voidArr = new Void[3];
                voidArr[0] = null;
                voidArr[1] = null;
                voidArr[2] = null;
                gcmRegistrationTask.execute(voidArr);
                return;
            }
            return;
        }
        // Reached only when Play services was unavailable, after the dialog or the first message.
        if (GBApplication.isLoggingEnabled()) {
            String str2 = "No valid Google Play Services APK found.";
            Log.i("NotificationUtils", TextUtils.isEmpty(str2) ? "" : str2);
        }
    }

    public static String getAndroidId(BaseAppStepActivity baseAppStepActivity) {
        return Settings.Secure.getString(baseAppStepActivity.getContentResolver(), "android_id");
    }

    /**
     * Returns "" when no id is stored or when it was stored under another version code; in the
     * second case the stored id is also blanked. For an id saved at version code 41 with the app
     * now at 42, the id is cleared and registerForPush registers again.
     */
    public static String getRegistrationId(Context context) {
        String string3 = PreferenceStore2.getString3(context, "GCM_REGISTRATION_ID");
        if (string3 == null || string3.length() == 0) {
            if (GBApplication.isLoggingEnabled()) {
                String str = "Registration not found.";
                Log.v("NotificationUtil", TextUtils.isEmpty(str) ? "" : str);
            }
            return "";
        }
        if (PreferenceStore2.getInt3(context, "GCM_REGISTRATED_VERSION") != GBApplication.getAppVersionCode()) {
            if (GBApplication.isLoggingEnabled()) {
                String str2 = "App version changed";
                Log.v("NotificationUtil", TextUtils.isEmpty(str2) ? "" : str2);
            }
            PreferenceStore2.putString3(context, "GCM_REGISTRATION_ID", "");
            return "";
        }
        return string3;
    }

    /**
     * Writes through PreferenceSync, under the same key that clearPublicNotificationEnabled sets
     * to null.
     */
    public static void setPublicNotificationEnabled(Context context, boolean z) {
        if (z) {
            PreferenceSync.putPreferenceValue(context, "PUBLIC_NOTIFICATION_ENABLED", "Y");
        } else {
            PreferenceSync.putPreferenceValue(context, "PUBLIC_NOTIFICATION_ENABLED", "N");
        }
    }

    /**
     * "Y" is written under the logged-in key and then, with no return, under the public key too;
     * "N" goes only to the logged-in key when a session user exists, otherwise only to the public
     * key.
     */
    private static void savePushNotificationCome(ContextWrapper contextWrapper, String str) {
        if ("Y".equals(str)) {
            PreferenceStore2.putString3(contextWrapper, "PUSH_NOTIFICATION_COME_LOGGED", str);
        } else if (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null) {
            PreferenceStore2.putString3(contextWrapper, "PUSH_NOTIFICATION_COME_LOGGED", str);
            return;
        }
        PreferenceStore2.putString3(contextWrapper, "PUSH_NOTIFICATION_COME_PUBLIC", str);
    }

    public static boolean isPushNotificationCome(BaseActivity baseActivity) {
        // Reads the logged-in key when a session user exists, else the public key; only "Y"
        // counts, so a missing value gives false.
        if ("Y".equals((SessionManager.instance != null && SessionManager.instance.currentUserInfo != null) ? PreferenceStore2.getString3(baseActivity, "PUSH_NOTIFICATION_COME_LOGGED") : PreferenceStore2.getString3(baseActivity, "PUSH_NOTIFICATION_COME_PUBLIC"))) {
            return true;
        }
        return false;
    }

    public static void setPushNotificationCome(ContextWrapper contextWrapper, boolean z) {
        if (z) {
            savePushNotificationCome(contextWrapper, "Y");
        } else {
            savePushNotificationCome(contextWrapper, "N");
        }
    }

    /**
     * Within this class only setPublicNotificationCenterFtu writes this key, and only with "Y", so
     * once set this check stays true.
     */
    public static boolean isPublicNotificationCenterFtu(Context context) {
        if ("Y".equals(PreferenceStore2.getString3(context, "PUBLIC_NOTIFICATION_CENTER_FTU"))) {
            return true;
        }
        return false;
    }

    public static void setPublicNotificationCenterFtu(Context context) {
        PreferenceStore2.putString3(context, "PUBLIC_NOTIFICATION_CENTER_FTU", "Y");
    }

    public static boolean isPublicNotificationEnabledWithDefault(Context context, String str) {
        if ("Y".equals(PreferenceSync.getPreferenceValue(context, "PUBLIC_NOTIFICATION_ENABLED", str))) {
            return true;
        }
        return false;
    }

    public static boolean isPublicNotificationEnabled(Context context) {
        if ("Y".equals(PreferenceStore2.getString3(context, "PUBLIC_NOTIFICATION_ENABLED"))) {
            return true;
        }
        return false;
    }

    public static void clearPublicNotificationEnabled(Context context) {
        PreferenceSync.putPreferenceValue(context, "PUBLIC_NOTIFICATION_ENABLED", null);
    }
}
