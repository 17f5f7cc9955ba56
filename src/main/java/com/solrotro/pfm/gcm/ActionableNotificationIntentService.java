/*
 * Handles the intent behind an actionable push notification on a worker thread. It reads the
 * notification object from the extras, opens the matching screen when the object has a message
 * key, and then removes the notification from the status bar. An intent without extras is ignored.
 */
package com.solrotro.pfm.gcm;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solrotro.pfm.activity.NotificationNavigationActivity;
import com.solrotro.pfm.output.notification.NotificationListLineMobileOutput;

public class ActionableNotificationIntentService extends IntentService {
    @Override
    protected void onHandleIntent(Intent intent) {
        Context applicationContext = getApplicationContext();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            NotificationListLineMobileOutput notificationListLineMobileOutput = (NotificationListLineMobileOutput) extras.getParcelable("PUSH_NOTIFICATION_OBJECT");
            // Assumes the extras carry the object; without a message key nothing is opened, but
            // the notification is still cancelled by EXTRA_MESSAGEID, which Bundle.getInt reads as
            // 0 when it is absent.
            if (notificationListLineMobileOutput.messageKeyText != null) {
                NotificationNavigationActivity.navigate(applicationContext, 3, notificationListLineMobileOutput);
            }
            ((NotificationManager) applicationContext.getSystemService("notification")).cancel(extras.getInt("EXTRA_MESSAGEID"));
        }
    }

    public ActionableNotificationIntentService() {
        // IntentService uses the name given to the superclass for its worker thread.
        super(ActionableNotificationIntentService.class.getName());
    }
}
