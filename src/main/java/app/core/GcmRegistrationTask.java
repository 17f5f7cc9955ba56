/*
 * Registers the device with Google Cloud Messaging off the main thread and stores the returned
 * registration id together with the app version code it was obtained under.
 * PushNotifications.getRegistrationId uses that version code to drop an id saved under another
 * version. A failed registration starts a fresh task, bounded by the retry counter shared in
 * PushNotifications.
 */
package app.core;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.solrotro.android.application.GBApplication;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

final class GcmRegistrationTask extends AsyncTask {
    final Activity activity;

    GcmRegistrationTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] objArr) {
        return registerGcm();
    }

    @Override
    protected final void onPostExecute(Object obj) {
    }

    /**
     * The result is always the empty string; the id reaches callers only through
     * PushNotifications.registrationId and the stored preferences.
     */
    private String registerGcm() {
        try {
            if (PushNotifications.gcm == null) {
                PushNotifications.gcm = GoogleCloudMessaging.getInstance(this.activity);
            }
            // Environments 4 and 3 register under one sender id; every other environment uses the
            // other.
            if (4 == GBApplication.getEnvironment() || 3 == GBApplication.getEnvironment()) {
                PushNotifications.registrationId = PushNotifications.gcm.register("YOUR_GCM_SENDER_ID_PROD");
            } else {
                PushNotifications.registrationId = PushNotifications.gcm.register("YOUR_GCM_SENDER_ID_TEST");
            }
            // The version code saved beside the id is what lets getRegistrationId discard the id
            // once the app version changes.
            PreferenceStore2.putString3(this.activity, "GCM_REGISTRATION_ID", PushNotifications.registrationId);
            PreferenceStore2.putInt3(this.activity, "GCM_REGISTRATED_VERSION", GBApplication.getAppVersionCode());
        } catch (IOException e) {
            String str = "registration exception: " + e.getMessage();
            if (GBApplication.isLoggingEnabled()) {
                Log.i("NotificationUtil", TextUtils.isEmpty(str) ? "" : str);
            }
            // retryCount is static and shared by every task, so with maxRetries at 3 and the
            // counter at 0, three failures in a row start three more tasks and the fourth failure
            // stops.
            if (PushNotifications.retryCount < PushNotifications.maxRetries) {
                GcmRegistrationTask gcmRegistrationTask = new GcmRegistrationTask(this.activity);
                Void[] voidArr = new Void[3];
                voidArr[0] = null;
                voidArr[1] = null;
                voidArr[2] = null;
                gcmRegistrationTask.execute(voidArr);
                PushNotifications.retryCount++;
            }
        }
        return "";
    }
}
