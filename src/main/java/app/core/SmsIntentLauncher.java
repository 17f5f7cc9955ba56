/*
 * Opens an SMS composer addressed to recipient with the body prefilled. It is started for result
 * with request code 10, so the activity's onActivityResult can recognise the return. Returns false
 * when starting throws, for example when no app handles the sms: URI.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;

import com.solrotro.pfm.activity.login.ForgotPinSendSMSActivity;

public final class SmsIntentLauncher {
    public static boolean sendSmsIntent(ForgotPinSendSMSActivity forgotPinSendSMSActivity,String recipient,String body) {
        String uriString = "sms:"+recipient;
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uriString));
            intent.putExtra("sms_body", body);
            forgotPinSendSMSActivity.startActivityForResult(intent, 10);
            return true;
        } catch (Throwable th) {
            return false;
        }
    }
}
