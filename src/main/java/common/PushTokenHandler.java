package common;

import android.content.Context;

import com.solrotro.android.application.GBApplication;

import app.core.PreferenceStore2;

/** Keeps a refreshed push token where GcmRegistrationTask keeps the registration id. */
public final class PushTokenHandler {

    public static void onTokenRefreshed(Context context, String token) {
        PreferenceStore2.putString3(context, "GCM_REGISTRATION_ID", token);
        PreferenceStore2.putInt3(context, "GCM_REGISTRATED_VERSION", GBApplication.getAppVersionCode());
    }
}
