/*
 * Builds and posts a push notification from a message bundle. The bundle is parsed into a
 * notification object, which travels in two activity intents: one for tapping the notification and
 * one for its action button. Known message types add an action button and, outside lite mode, may
 * get an expanded custom layout with an image, title, text, time and button. The notification id
 * comes from the message text plus a timestamp. The action intent uses that id plus one as its
 * request code, so the two PendingIntents stay distinct.
 */
package app.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.solrotro.android.application.GBApplication;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.NotificationNavigationActivity;
import com.solrotro.pfm.gcm.GcmIntentService;
import com.solrotro.pfm.output.notification.NotificationListLineMobileOutput;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;

public final class PushNotificationHelper {

    /**
     * Unknown types get a plain notification with no action button. The expanded content is the
     * custom layout when one was built, otherwise the full message as big text; below Jelly Bean
     * only the basic content is used.
     */
    public static void showNotification(String type, Bundle bundle, NotificationManager notificationManager, GcmIntentService context, Uri soundUri) throws JSONException {
        
        RemoteViews remoteView = null;
        NotificationListLineMobileOutput output = GcmIntentService.parseNotificationBundle(bundle);
        Intent myClickIntent = new Intent(context, NotificationNavigationActivity.class);
        // CLEAR_TOP with SINGLE_TOP delivers the intent to an existing navigation activity brought
        // to the top, rather than stacking a new copy.
        myClickIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Value 1 marks a plain tap; the action intent uses 2 to 7 depending on the message type.
        myClickIntent.putExtra("FROM_NOTIFICATION", 1);
        myClickIntent.putExtra("PUSH_NOTIFICATION_OBJECT", output);
        Calendar calendar = Calendar.getInstance();
        String timeStamp = GcmIntentService.formatTimestamp(calendar);
        // The same text at a different timestamp yields a different hash, so repeated messages
        // show as separate notifications.
        int idx = (output.informationText + timeStamp).hashCode();
        output.message_id = (idx);
        String messageForInstanceId = "pushNotification" + output.instanceId;
        if (GBApplication.isDebugMode()) Log.d("GCMIntentService", messageForInstanceId != null ? messageForInstanceId : "");
        // FLAG_UPDATE_CURRENT swaps in these extras when a PendingIntent with this request code
        // already exists, so a reused id carries the latest message.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, idx, myClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.button_icon).setContentTitle("Example Bank").setContentText(output.informationText);

        long when = System.currentTimeMillis();
        builder.setWhen(when);
        // Auto-cancel removes the notification on tap.
        builder.setAutoCancel(true);
        builder.setSound(soundUri);
        builder.setTicker(output.informationText);
        // If a notification with this id is already showing, an update does not sound or alert
        // again.
        builder.setOnlyAlertOnce(true);
        // The light is on for 5000 ms and off for 5000 ms.
        builder.setLights(0xffff00ff, 5000, 5000);
        builder.setColor(0xff0C7F00);
        builder.setContentIntent(pendingIntent);
        // Optional image address under the pr5 key; for most types it decides whether the custom
        // layout is built.
        String imageUrl = bundle.getString("pr5");
        Intent customIntent = new Intent(context, NotificationNavigationActivity.class);
        customIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Each known type sets its own FROM_NOTIFICATION code. PAYMNTODENMEDI, SENDMONEY, KMH and
        // VADELIKAPANMA build the layout only when an image address exists, and pass 0 for both
        // wide images. KASKO and KREDIMP build it whenever not in lite mode and supply wide images
        // for when no address is given.
        if (type.equals("PAYMNTODENMEDI")) {
            customIntent.putExtra("FROM_NOTIFICATION", 2);
            if (!GBApplication.isLiteMode() && !TextUtils.isEmpty(imageUrl)) remoteView = createCustomView(context, output, when, 0, 0, R.drawable.button_icon_swipe, R.drawable.button_icon_swipe_legacy, R.string.pushNotificationButtonPayments, imageUrl);
        } else if (type.equals("SENDMONEY")) {
            customIntent.putExtra("FROM_NOTIFICATION", 3);
            if (!GBApplication.isLiteMode() && !TextUtils.isEmpty(imageUrl)) remoteView = createCustomView(context, output, when, 0, 0, R.drawable.turkish_swipe, R.drawable.turkish_swipe_legacy, R.string.pushNotificationButtonSendMoeny, imageUrl);
        } else if (type.equals("KMH")) {
            customIntent.putExtra("FROM_NOTIFICATION", 4);
            if (!GBApplication.isLiteMode() && !TextUtils.isEmpty(imageUrl)) remoteView = createCustomView(context, output, when, 0, 0, R.drawable.turkish_swipe, R.drawable.turkish_swipe_legacy, R.string.pushNotificationButton, imageUrl);
        } else if (type.equals("KASKO")) {
            customIntent.putExtra("FROM_NOTIFICATION", 5);
            if (!GBApplication.isLiteMode()) remoteView = createCustomView(context, output, when, R.drawable.turkish_wide, R.drawable.english_wide, R.drawable.turkish_swipe, R.drawable.turkish_swipe_legacy, 2131102558, imageUrl);
        } else if (type.equals("KREDIMP")) {
            customIntent.putExtra("FROM_NOTIFICATION", 6);
            if (!GBApplication.isLiteMode()) remoteView = createCustomView(context, output, when, R.drawable.turkish_wide_kredi, R.drawable.english_wide_kredi, R.drawable.turkish_swipe, R.drawable.turkish_swipe_legacy, 2131102558, imageUrl);
        } else if (type.equals("VADELIKAPANMA")) {
            customIntent.putExtra("FROM_NOTIFICATION", 7);
            if (!GBApplication.isLiteMode() && !TextUtils.isEmpty(imageUrl)) remoteView = createCustomView(context, output, when, 0, 0, R.drawable.turkish_swipe, R.drawable.turkish_swipe_legacy, R.string.pushNotificationButtonVadeliKapamTX, imageUrl);
        }

        // This is added after the type chain, so every type carries the parsed object, including
        // unknown ones, which leave FROM_NOTIFICATION unset.
        customIntent.putExtra("PUSH_NOTIFICATION_OBJECT", output);
        // PendingIntents match on request code and intent, not extras. Using idx + 1 keeps this
        // intent from overwriting the tap intent; for example, idx 1000 gives 1001.
        PendingIntent actionPendingIntent = PendingIntent.getActivity(context, idx + 1, customIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent clickIntent = actionPendingIntent;

        addNotificationActions(type, builder, context, actionPendingIntent);

        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // The custom layout becomes the expanded view of the built notification. Its button
            // area opens the action intent.
            if (remoteView != null) {
                notification = builder.build();
                remoteView.setOnClickPendingIntent(R.id.btn_layout, clickIntent);
                notification.bigContentView = remoteView;

            } else 
                notification = new NotificationCompat.BigTextStyle(builder).bigText(output.informationText).build();
        } else {
            notification = builder.build();
        }
        PushNotifications.setPublicNotificationEnabled(context, true);
        // Posting under idx replaces any notification already showing with the same id.
        notificationManager.notify(idx, notification);
        GcmIntentService.notifyPushReceived(context);
    }

    /**
     * On Jelly Bean and later, adds one action button for each of the six known types, reusing the
     * action intent. Lollipop and later take the regular icons, older versions the legacy ones.
     * KMH and KREDIMP share one label.
     */
    private static void addNotificationActions(final String type, NotificationCompat.Builder builder, final GcmIntentService context, PendingIntent actionPendingIntent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            final PendingIntent intent = actionPendingIntent;
            // button labels are upper-cased in the saved language, Turkish by default
            String language;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (type.equals("PAYMNTODENMEDI")) {
                    // With no saved languagePref the label is upper-cased under locale tr, where a
                    // lowercase i becomes a dotted capital İ.
                    builder.addAction(R.drawable.button_icon_swipe, context.getResources().getString(R.string.pushNotificationButtonPayments).toUpperCase(new Locale(TextUtils.isEmpty(language = PreferenceStore2.getString3(context, "languagePref")) ? "tr" : language)), intent);
                } else if (type.equals("SENDMONEY")) {
                    builder.addAction(R.drawable.turkish_swipe, context.getResources().getString(R.string.pushNotificationButtonSendMoeny).toUpperCase(new Locale(TextUtils.isEmpty(language = PreferenceStore2.getString3(context, "languagePref")) ? "tr" : language)), intent);
                } else if (type.equals("KMH")) {
                    builder.addAction(R.drawable.turkish_swipe, context.getResources().getString(R.string.pushNotificationButton).toUpperCase(new Locale(TextUtils.isEmpty(language = PreferenceStore2.getString3(context, "languagePref")) ? "tr" : language)), intent);
                } else if (type.equals("KREDIMP")) {
                    builder.addAction(R.drawable.turkish_swipe, context.getResources().getString(R.string.pushNotificationButton).toUpperCase(new Locale(TextUtils.isEmpty(language = PreferenceStore2.getString3(context, "languagePref")) ? "tr" : language)), intent);
                } else if (type.equals("KASKO")) {
                    builder.addAction(R.drawable.turkish_swipe, context.getResources().getString(2131102558).toUpperCase(new Locale(TextUtils.isEmpty(language = PreferenceStore2.getString3(context, "languagePref")) ? "tr" : language)), intent);
                } else if (type.equals("VADELIKAPANMA")) {
                    builder.addAction(R.drawable.turkish_swipe, context.getResources().getString(R.string.pushNotificationButtonVadeliKapamTX).toUpperCase(new Locale(TextUtils.isEmpty(language = PreferenceStore2.getString3(context, "languagePref")) ? "tr" : language)), intent);
                }
            } else {
                if (type.equals("PAYMNTODENMEDI")) {
                    builder.addAction(R.drawable.button_icon_swipe_legacy, context.getResources().getString(R.string.pushNotificationButtonPayments).toUpperCase(new Locale(TextUtils.isEmpty(language = PreferenceStore2.getString3(context, "languagePref")) ? "tr" : language)), intent);
                } else if (type.equals("SENDMONEY")) {
                    builder.addAction(R.drawable.turkish_swipe_legacy, context.getResources().getString(R.string.pushNotificationButtonSendMoeny).toUpperCase(new Locale(TextUtils.isEmpty(language = PreferenceStore2.getString3(context, "languagePref")) ? "tr" : language)), intent);
                } else if (type.equals("KMH")) {
                    builder.addAction(R.drawable.turkish_swipe_legacy, context.getResources().getString(R.string.pushNotificationButton).toUpperCase(new Locale(TextUtils.isEmpty(language = PreferenceStore2.getString3(context, "languagePref")) ? "tr" : language)), intent);
                } else if (type.equals("KREDIMP")) {
                    builder.addAction(R.drawable.turkish_swipe_legacy, context.getResources().getString(R.string.pushNotificationButton).toUpperCase(new Locale(TextUtils.isEmpty(language = PreferenceStore2.getString3(context, "languagePref")) ? "tr" : language)), intent);
                } else if (type.equals("KASKO")) {
                    builder.addAction(R.drawable.turkish_swipe_legacy, context.getResources().getString(2131102558).toUpperCase(new Locale(TextUtils.isEmpty(language = PreferenceStore2.getString3(context, "languagePref")) ? "tr" : language)), intent);
                } else if (type.equals("VADELIKAPANMA")) {
                    builder.addAction(R.drawable.turkish_swipe_legacy, context.getResources().getString(R.string.pushNotificationButtonVadeliKapamTX).toUpperCase(new Locale(TextUtils.isEmpty(language = PreferenceStore2.getString3(context, "languagePref")) ? "tr" : language)), intent);
                }
            }
        }
    }

    /**
     * Returns the expanded layout. With no image address it shows a bundled wide image; otherwise
     * it downloads and decodes the image on the calling thread. A zero label or icon hides the
     * button area.
     */
    public static RemoteViews createCustomView(GcmIntentService context, NotificationListLineMobileOutput output, long when, int widthDrawableForTR, int widthDrawableForEN, int heightDrawableForTR, int heightDrawableForTRLegacy, int stringResource, String imageUrl) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.custom_notification);
        if (TextUtils.isEmpty(imageUrl)) {
            // English uses its own image, every other language the Turkish one
            if (!LocaleSettings.language.equalsIgnoreCase("tr") && LocaleSettings.language.equalsIgnoreCase("en")) {
                // Types that pass 0 for both wide images reach this method only with an image
                // address, so this branch always receives real resources.
                widthDrawableForTR = widthDrawableForEN;
            }
            remoteViews.setImageViewResource(R.id.notif, widthDrawableForTR);
        } else {
            try {
                // Any download or decode failure is swallowed, and the image view is then not set
                // by this code.
                URL url = new URL(imageUrl);
                InputStream in = (InputStream) url.getContent();
                try {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    remoteViews.setImageViewBitmap(R.id.notif, bitmap);
                } finally {
                    // Closed in finally, so the stream is released even when decoding throws.
                    in.close();
                }
            } catch (Exception e) {
            }
        }
        remoteViews.setTextViewText(R.id.notification_title, "Example Bank");
        remoteViews.setTextViewText(R.id.notification_text, output.informationText);
        Date date;
        SimpleDateFormat dateFormat;

        try {
            date = new Date(when);
            // HH:mm gives 24-hour time in the default zone; for example, 2:05 pm shows as 14:05.
            dateFormat = new SimpleDateFormat("HH:mm");
            System.out.println("Duration: " + dateFormat.format(date));
            remoteViews.setTextViewText(R.id.notification_time, dateFormat.format(date));
        } catch (Exception e) {
        }
        // A zero label or icon means no button: the whole button area is removed from the layout.
        if (stringResource == 0 || heightDrawableForTR == 0 || heightDrawableForTRLegacy == 0) {
            remoteViews.setViewVisibility(R.id.btn_layout, View.GONE);
        } else {
            // Below Jelly Bean the button area stays visible, but its text and icon are not set
            // here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                String language;
                remoteViews.setTextViewText(R.id.btn_text, context.getResources().getString(stringResource).toUpperCase(new Locale(TextUtils.isEmpty(language = PreferenceStore2.getString3(context, "languagePref")) ? "tr" : language)));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The icon choice matches the action button: regular on Lollipop and later,
                    // legacy before that.
                    remoteViews.setImageViewResource(R.id.btn_icon, heightDrawableForTR);
                } else
                    remoteViews.setImageViewResource(R.id.btn_icon, heightDrawableForTRLegacy);
            }
        }
        return remoteViews;
    }
}
