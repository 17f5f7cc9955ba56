package common;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.solrotro.pfm.activity.NotificationNavigationActivity;
import com.solrotro.pfm.gcm.GarantiFirebaseMessagingService;
import com.solrotro.pfm.gcm.GcmIntentService;
import com.solrotro.pfm.output.notification.NotificationListLineMobileOutput;

import java.util.Calendar;
import java.util.Map;

import app.core.PushNotifications;

/**
 * A Firebase push's regular notification, as GcmIntentService posts its list-style one: a tap
 * opens NotificationNavigationActivity with the parsed notification.
 */
public final class NotificationPoster {

    public static void post(Map<String, String> map, NotificationManager notificationManager, Context context, Uri soundUri) throws Exception {
        NotificationListLineMobileOutput output = GarantiFirebaseMessagingService.parseNotificationOutput(map);
        Intent navigationIntent = new Intent(context.getApplicationContext(), NotificationNavigationActivity.class);
        navigationIntent.setFlags(603979776);
        navigationIntent.putExtra("FROM_NOTIFICATION", 1);
        navigationIntent.putExtra("PUSH_NOTIFICATION_OBJECT", output);
        int notificationId = (output.informationText + GarantiFirebaseMessagingService.formatTimestamp(Calendar.getInstance())).hashCode();
        PendingIntent contentIntent = PendingIntent.getActivity(context.getApplicationContext(), notificationId, navigationIntent, 134217728);
        NotificationCompat.Builder builder = GcmIntentService.notificationBuilder(context, output.informationText, System.currentTimeMillis(), contentIntent);
        builder.setSound(soundUri);
        PushNotifications.setPushNotificationCome((ContextWrapper) context, true);
        notificationManager.notify(notificationId, new NotificationCompat.BigTextStyle(builder).bigText(output.informationText).build());
        GarantiFirebaseMessagingService.sendReceiveBroadcast(context);
    }
}
