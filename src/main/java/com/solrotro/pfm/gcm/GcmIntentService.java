/*
 * Turns each Google Cloud Messaging data message into a system notification, choosing what to show
 * from the "pr1" key in the message extras. A sound is resolved first and then one of four paths
 * runs. A login-approval message either opens LoginNotificationNavigationActivity directly while
 * the app is in the foreground, or posts a notification whose actions start
 * InternetBankingLoginIntentService. Some keys are passed to PushNotificationHelper. Every other
 * message is parsed into a NotificationListLineMobileOutput and posted with an optional custom
 * expanded view. Paths that post here then send a local "push-notification-receive" broadcast, and
 * the wakeful intent is completed after handling, including when an exception is caught.
 */
package com.solrotro.pfm.gcm;

import android.app.IntentService;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.solrotro.android.application.GBApplication;
import com.solrotro.pfm.activity.LoginNotificationNavigationActivity;
import com.solrotro.pfm.activity.NotificationNavigationActivity;
import com.solrotro.pfm.application.PfmApplication;
import com.solrotro.pfm.output.notification.IsubeLoginNotificationOutput;
import com.solrotro.pfm.output.notification.NotificationListLineMobileOutput;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.core.PushNotificationHelper;
import app.core.PushNotifications;

import org.json.JSONException;
import org.json.JSONObject;

public class GcmIntentService
  extends IntentService
{
  /**
   * Millisecond precision keeps two ids built from the same text in the same second apart, because
   * the id hashes the text plus this timestamp.
   */
  public static final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss.SSS", Locale.ENGLISH);
  /**
   * Used only for the "Completed work" log line; the other log calls pass their tag literally.
   */
  private String tag = "GCMIntentService";
  
  public GcmIntentService()
  {
    // IntentService uses this name for its worker thread.
    super("GcmIntentService");
  }
  
  @Override
  protected void onHandleIntent(Intent intent)
  {
    Bundle extras = intent.getExtras();
    if (GoogleCloudMessaging.getInstance(this) != null)
    {
      // Only data messages of type "gcm" with non-empty extras are handled; anything else goes
      // straight to completing the wakeful intent.
      String messageType = GoogleCloudMessaging.ˊ(intent);
      if (!extras.isEmpty() && "gcm".equals(messageType))
      {
        String logTag = tag;
        String completedMessage = "Completed work @ " + SystemClock.elapsedRealtime();
        if (GBApplication.isLoggingEnabled()) {
          Log.i(logTag, !TextUtils.isEmpty(completedMessage) ? completedMessage : "");
        }
        NotificationManager notificationManager = (NotificationManager)getSystemService("notification");
        if (GBApplication.isLoggingEnabled()) {
          Log.d("GCMIntentService", !TextUtils.isEmpty("Notify user with message started") ? "Notify user with message started" : "");
        }
        try
        {
          String sound = "";
          try
          {
            // "aps" holds a JSON string; its "sound" field names the sound to play.
            String aps = extras.getString("aps");
            sound = new JSONObject(aps).getString("sound");
          }
          catch (Exception e) {}  // no sound in the payload: the default one is used
          // The default URI is kept unless the named sound resolves to a non-zero resource id.
          Uri soundUri = RingtoneManager.getDefaultUri(2);
          if (!sound.equals(""))
          {
            int soundResId;
            // Names containing that substring map to one fixed raw resource; any other name is
            // looked up as "raw/<name>", so "bell" becomes "raw/bell". getIdentifier returns 0
            // when no such resource exists.
            if (sound.contains("moneybar_coins")) {
              soundResId = 2131034132;
            } else {
              soundResId = getResources().getIdentifier("raw/" + sound, null, getPackageName());
            }
            if (soundResId != 0) {
              // Builds an android.resource URI from the package name and the numeric resource id.
              soundUri = Uri.parse("android.resource://" + getPackageName() + "/" + soundResId);
            }
          }
          // Login-approval messages: pr1 is the key, pr2 the event id, pr3 the notification type
          // and pr4 the challenge.
          if ("ISUBELOGIN".equals(extras.getString("pr1")))
          {
            IsubeLoginNotificationOutput loginOutput = new IsubeLoginNotificationOutput();
            String aps = extras.getString("aps");
            loginOutput.informationText = new JSONObject(aps).getString("alert");
            loginOutput.messageKeyText = extras.getString("pr1");
            loginOutput.eventId = extras.getString("pr2");
            loginOutput.notificationType = extras.getString("pr3");
            loginOutput.challenge = extras.getString("pr4");
            // In the foreground the activity is started at once with the event id, and no
            // notification or broadcast is sent.
            if (PfmApplication.ForegroundTracker.isInForeground())
            {
              String eventId = loginOutput.eventId;
              Intent navigationIntent = new Intent(this, LoginNotificationNavigationActivity.class);
              navigationIntent.putExtra("EXTRA_EVENT_ID", eventId);
              navigationIntent.setFlags(872415232);
              startActivity(navigationIntent);
            }
            else
            {
              Intent navigationIntent = new Intent(this, LoginNotificationNavigationActivity.class);
              navigationIntent.setFlags(603979776);
              navigationIntent.putExtra("EXTRA_EVENT_ID", loginOutput.eventId);
              // the notification id comes from its text and the current time
              int notificationId = (loginOutput.informationText + formatTimestamp(Calendar.getInstance())).hashCode();
              // notificationId doubles as the request code, so each login notification gets its
              // own PendingIntent carrying its own event id.
              PendingIntent contentIntent = PendingIntent.getActivity(this, notificationId, navigationIntent, 134217728);
              NotificationCompat.Builder builder = notificationBuilder(this, loginOutput.informationText, System.currentTimeMillis(), contentIntent);
              builder.setVisibility(-1);
              // Type "H" on API 22 and later raises the priority and sets an empty vibration
              // pattern.
              if ("H".equals(loginOutput.notificationType) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
              {
                builder.setPriority(2);
                builder.setVibrate(new long[0]);
              }
              boolean showActions = "H".equals(loginOutput.notificationType) || "A".equals(loginOutput.notificationType);
              // Actions are added only for types "H" and "A", on API 16 and later, and only while
              // the keyguard is not locked; otherwise the notification can only be tapped.
              if (showActions && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && !((KeyguardManager)getSystemService("keyguard")).isKeyguardLocked())
              {
                int confirmIcon;
                int declineIcon;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                {
                  confirmIcon = 2130837717;
                  declineIcon = 2130837652;
                }
                else
                {
                  confirmIcon = 2130837719;
                  declineIcon = 2130837653;
                }
                // Action 1: carries the event id, the challenge and notificationId, so the service
                // can cancel this notification once it has sent its request.
                Intent declineServiceIntent = new Intent(this, InternetBankingLoginIntentService.class);
                declineServiceIntent.putExtra("EXTRA_EVENT_ID", loginOutput.eventId);
                declineServiceIntent.putExtra("EXTRA_MESSAGEID", notificationId);
                declineServiceIntent.putExtra("EXTRA_CHALLENGE", loginOutput.challenge);
                declineServiceIntent.putExtra("EXTRA_ACTION", 1);
                // Request codes 9991 and 9992 keep the two action PendingIntents apart; they are
                // the same for every login notification.
                PendingIntent declineIntent = PendingIntent.getService(this, 9991, declineServiceIntent, 268435456);
                builder.addAction(declineIcon, getResources().getString(2131104745), declineIntent);
                Intent confirmServiceIntent = new Intent(this, InternetBankingLoginIntentService.class);
                confirmServiceIntent.putExtra("EXTRA_EVENT_ID", loginOutput.eventId);
                confirmServiceIntent.putExtra("EXTRA_MESSAGEID", notificationId);
                confirmServiceIntent.putExtra("EXTRA_CHALLENGE", loginOutput.challenge);
                confirmServiceIntent.putExtra("EXTRA_ACTION", 2);
                // Action 2 carries the same extras under a different request code and action
                // value.
                PendingIntent confirmIntent = PendingIntent.getService(this, 9992, confirmServiceIntent, 268435456);
                builder.addAction(confirmIcon, getResources().getString(2131100941), confirmIntent);
              }
              // On API 16 and later BigTextStyle lets the full alert text show when the
              // notification is expanded.
              notificationManager.notify(notificationId, Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? new NotificationCompat.BigTextStyle(builder).bigText(loginOutput.informationText).build() : builder.build());
              Intent receivedIntent = new Intent("push-notification-receive");
              LocalBroadcastManager.getInstance(this).sendBroadcast(receivedIntent);
            }
          }
          else if (!"PAYMNTODENMEDI".equals(extras.getString("pr1")) && !"SENDMONEY".equals(extras.getString("pr1")) && !"VADELIKAPANMA".equals(extras.getString("pr1")))
          {
            // Outside lite mode these three keys also go to the helper; in lite mode they fall
            // through to the generic notification below.
            if (!GBApplication.isLiteMode() && ("KMH".equals(extras.getString("pr1")) || "KASKO".equals(extras.getString("pr1")) || "KREDIMP".equals(extras.getString("pr1"))))
            {
              PushNotificationHelper.showNotification(extras.getString("pr1"), extras, notificationManager, this, soundUri);
            }
            else
            {
              // Throws if "aps" lacks an alert or pr4 is not an integer; the outer catch then only
              // logs, so nothing is posted.
              NotificationListLineMobileOutput output = parseNotificationBundle(extras);
              Intent navigationIntent = new Intent(getApplicationContext(), NotificationNavigationActivity.class);
              navigationIntent.setFlags(603979776);
              navigationIntent.putExtra("FROM_NOTIFICATION", 1);
              navigationIntent.putExtra("PUSH_NOTIFICATION_OBJECT", output);
              // The id is built the same way as on the login path.
              int notificationId = (output.informationText + formatTimestamp(Calendar.getInstance())).hashCode();
              String instanceMessage = "pushNotification" + output.instanceId;
              if (GBApplication.isLoggingEnabled()) {
                Log.d("GCMIntentService", !TextUtils.isEmpty(instanceMessage) ? instanceMessage : "");
              }
              PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), notificationId, navigationIntent, 134217728);
              BitmapFactory.decodeResource(getResources(), 2130837661);
              long when = System.currentTimeMillis();
              NotificationCompat.Builder builder = notificationBuilder(this, output.informationText, when, contentIntent);
              builder.setSound(soundUri);
              RemoteViews customView = null;
              String customViewData = extras.getString("pr5");
              // pr5 feeds a custom expanded layout, built only outside lite mode.
              if (!GBApplication.isLiteMode() && !TextUtils.isEmpty(customViewData)) {
                customView = PushNotificationHelper.createCustomView(this, output, when, 0, 0, 0, 0, 0, customViewData);
              }
              Notification notification;
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
              {
                // A custom view becomes the expanded content in place of BigTextStyle.
                if (customView != null)
                {
                  notification = builder.build();
                  notification.bigContentView = customView;
                }
                else
                {
                  notification = new NotificationCompat.BigTextStyle(builder).bigText(output.informationText).build();
                }
              }
              else
              {
                notification = builder.build();
              }
              // The arrival flag is stored before the notification is posted.
              PushNotifications.setPushNotificationCome(this, true);
              notificationManager.notify(notificationId, notification);
              Intent receivedIntent = new Intent("push-notification-receive");
              LocalBroadcastManager.getInstance(this).sendBroadcast(receivedIntent);
            }
          }
          else
          {
            PushNotificationHelper.showNotification(extras.getString("pr1"), extras, notificationManager, this, soundUri);
          }
        }
        catch (Exception e)
        {
          String errorMessage = "notifyUserWithMessage exception" + e.getMessage();
          if (GBApplication.isLoggingEnabled()) {
            Log.d("GCMIntentService", !TextUtils.isEmpty(errorMessage) ? errorMessage : "");
          }
        }
      }
    }
    // Releases the wake lock held for this intent by GcmBroadcastReceiver.
    GcmBroadcastReceiver.completeWakefulIntent(intent);
  }
  
  /**
   * The app's notification of the text, posted at when: a tap sends contentIntent and cancels it,
   * it alerts once, with the app's light and colour.
   */
  public static NotificationCompat.Builder notificationBuilder(Context context, String text, long when, PendingIntent contentIntent)
  {
    // The title is fixed; only the text, time and tap intent vary between calls.
    NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setSmallIcon(2130837662).setContentTitle("Example Mobile").setContentText(text);
    builder.setWhen(when);
    builder.setAutoCancel(true);
    builder.setTicker(text);
    builder.setOnlyAlertOnce(true);
    builder.setLights(-65281, 5000, 5000);
    builder.setColor(-15958272);
    builder.setContentIntent(contentIntent);
    return builder;
  }
  
  /**
   * Sends the same local broadcast that onHandleIntent sends after it posts a notification.
   */
  public static void notifyPushReceived(GcmIntentService service)
  {
    Intent receivedIntent = new Intent("push-notification-receive");
    LocalBroadcastManager.getInstance(service).sendBroadcast(receivedIntent);
  }
  
  /**
   * Maps "aps" alert to informationText, pr1 to messageKeyText, pr2 to destinationURL, pr3 to
   * instanceId and pr4 to ntfNavigation. pr4 "3" gives 3, while a missing or non-numeric pr4 makes
   * Integer.parseInt throw NumberFormatException.
   */
  public static NotificationListLineMobileOutput parseNotificationBundle(Bundle bundle)
          throws JSONException
  {
    NotificationListLineMobileOutput output = new NotificationListLineMobileOutput();
    String aps = bundle.getString("aps");
    output.informationText = new JSONObject(aps).getString("alert");
    output.instanceId = bundle.getString("pr3");
    output.destinationURL = bundle.getString("pr2");
    output.messageKeyText = bundle.getString("pr1");
    output.ntfNavigation = Integer.parseInt(bundle.getString("pr4"));
    return output;
  }
  
  /**
   * Formats with the shared pattern and returns "" if formatting throws, so the notification id
   * then hashes the text alone.
   */
  public static String formatTimestamp(Calendar calendar)
  {
    try
    {
      Date time = calendar.getTime();
      return timestampFormat.format(time);
    }
    catch (Exception e)
    {
      return "";
    }
  }
}
