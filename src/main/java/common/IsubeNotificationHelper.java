package common;

import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.solrotro.pfm.activity.LoginNotificationNavigationActivity;
import com.solrotro.pfm.gcm.GarantiFirebaseMessagingService;
import com.solrotro.pfm.gcm.GcmIntentService;
import com.solrotro.pfm.gcm.InternetBankingLoginIntentService;
import com.solrotro.pfm.output.notification.IsubeLoginNotificationOutput;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The internet banking approval pushes (login, added confirmation, document signing) of a Firebase
 * push's data map, shown as GcmIntentService shows its ISUBELOGIN push.
 */
public final class IsubeNotificationHelper {

    /** pr1 the message key, pr2 the event, pr3 the notification type, pr4 the challenge; "data" holds the alert. */
    public static IsubeLoginNotificationOutput parseOutput(Map<String, String> map) throws JSONException {
        IsubeLoginNotificationOutput output = new IsubeLoginNotificationOutput();
        output.informationText = new JSONObject(map.get("data")).getString("alert");
        output.messageKeyText = map.get("pr1");
        output.eventId = map.get("pr2");
        output.notificationType = map.get("pr3");
        output.challenge = map.get("pr4");
        return output;
    }

    /** In the foreground the approval page opens at once; it asks the bank by the event id alone. */
    public static void showInAppConfirmation(Context context, String eventId, String confirmationType) {
        Intent navigationIntent = new Intent(context, LoginNotificationNavigationActivity.class);
        navigationIntent.putExtra("EXTRA_EVENT_ID", eventId);
        navigationIntent.setFlags(872415232);
        context.startActivity(navigationIntent);
    }

    /**
     * Posts the approval notification; with withActions, types "H" and "A" also get Reject and
     * Approve, answered by InternetBankingLoginIntentService.
     */
    public static void showNotification(IsubeLoginNotificationOutput output, NotificationManager notificationManager, Context context, boolean withActions) {
        Intent navigationIntent = new Intent(context, LoginNotificationNavigationActivity.class);
        navigationIntent.setFlags(603979776);
        navigationIntent.putExtra("EXTRA_EVENT_ID", output.eventId);
        int notificationId = (output.informationText + GarantiFirebaseMessagingService.formatTimestamp(Calendar.getInstance())).hashCode();
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, navigationIntent, 134217728);
        NotificationCompat.Builder builder = GcmIntentService.notificationBuilder(context, output.informationText, System.currentTimeMillis(), contentIntent);
        builder.setVisibility(-1);
        if ("H".equals(output.notificationType) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            builder.setPriority(2);
            builder.setVibrate(new long[0]);
        }
        boolean showActions = withActions && ("H".equals(output.notificationType) || "A".equals(output.notificationType));
        if (showActions && !((KeyguardManager) context.getSystemService("keyguard")).isKeyguardLocked()) {
            builder.addAction(2130837652, context.getResources().getString(2131104745), actionIntent(context, output, notificationId, 1, 9991));
            builder.addAction(2130837717, context.getResources().getString(2131100941), actionIntent(context, output, notificationId, 2, 9992));
        }
        notificationManager.notify(notificationId, new NotificationCompat.BigTextStyle(builder).bigText(output.informationText).build());
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("push-notification-receive"));
    }

    /** Action 1 declines, 2 confirms (InternetBankingLoginIntentService). */
    private static PendingIntent actionIntent(Context context, IsubeLoginNotificationOutput output, int notificationId, int action, int requestCode) {
        Intent serviceIntent = new Intent(context, InternetBankingLoginIntentService.class);
        serviceIntent.putExtra("EXTRA_EVENT_ID", output.eventId);
        serviceIntent.putExtra("EXTRA_MESSAGEID", notificationId);
        serviceIntent.putExtra("EXTRA_CHALLENGE", output.challenge);
        serviceIntent.putExtra("EXTRA_ACTION", action);
        return PendingIntent.getService(context, requestCode, serviceIntent, 268435456);
    }
}
