/*
 * Resets the login page's biometric monitor when an error dialog closes, so a motion-triggered
 * capture can start again.
 */
package com.solrotro.pfm.activity.login;

import com.solrotro.pfm.activity.base.BaseActivity;

import java.util.Date;

final class LoginDismissCallback implements BaseActivity.DismissCallback {

    final LoginActivity activity;

    LoginDismissCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        // Runs on the UI thread. The new timestamp holds off the sensor listener's next capture
        // for the timing window in LoginActivity.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (LoginDismissCallback.this.activity.biometricHelper != null) {
                    LoginDismissCallback.this.activity.biometricHelper.firstDetectionTime = (new Date().getTime());
                    LoginDismissCallback.this.activity.biometricHelper.upright = true;
                    LoginDismissCallback.this.activity.biometricHelper.detected = false;
                }
            }
        });
    }
}
