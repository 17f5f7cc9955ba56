/*
 * Builds and posts a push notification for the AppConnect instance named by instanceId.
 * showNotification looks up the instance and resolves the sound and channel id. On Android O and
 * later it sets up the channels. It stops if notifications are off or the channel is blocked. It
 * then records a received event, tells the push client, and hands the building work to a
 * background thread. That thread picks the icons with fallbacks, gets the intents from
 * NotificationIntentFactory, and may download an image through downloadNotificationImage to use a
 * big-picture style. It adds the buttons through addNotificationButtons and posts the result under
 * the notification's request code.
 */
package com.valranix.appconnect.sdk.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.AppConnectHolder;
import com.valranix.appconnect.sdk.AppConnectNotificationManagerCompat;
import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.core.AppConnectCore;
import com.valranix.appconnect.sdk.internal.NoOpEventCollector;
import com.valranix.appconnect.sdk.internal.NotificationIntentFactory;
import com.valranix.appconnect.sdk.internal.NotificationReceivedEventCollector;
import com.valranix.appconnect.sdk.network.AppConnectServiceProvider;
import com.valranix.appconnect.sdk.network.models.AppConnectNotificationButton;
import com.valranix.appconnect.sdk.network.models.PushNotification;
import com.valranix.appconnect.sdk.network.models.PushNotificationButton;
import com.valranix.appconnect.sdk.util.AppConnectResourceRepository;
import com.valranix.appconnect.sdk.util.ConnectLog;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.TextUtils;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;
import com.valranix.okhttp3.ResponseBody;
import com.valranix.retrofit2.Response;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import o.NotificationManagers;
import o.Notifications;

/**
 * Has only static methods and keeps no state between calls, so each call works only from its
 * arguments and the instance that instanceId resolves to.
 */
public final class AppConnectNotificationBuilder {

    /**
     * Adds one action per button in list order and gives no icon (0). Both a null button list and
     * an empty one leave the builder without actions.
     */
    public static void addNotificationButtons(final Notifications.Builder notificationBuilder,
                                              final PushNotification pushNotification,
                                              final NotificationIntentFactory intentFactory) {

        final List<PushNotificationButton> buttons = pushNotification.getButtons();

        if (buttons != null) {
            for (int i = 0; i < buttons.size(); i++) {
                final AppConnectNotificationButton button = buttons.get(i);
                // The loop index i goes to createButtonIntent together with the button, so each
                // button's intent is made from its position, for example 0 for the first button
                // and 1 for the second.
                notificationBuilder.addAction(
                        0,
                        button.getText(),
                        intentFactory.createButtonIntent(i, button));
            }
        }
    }

    /**
     * Returns before the notification is posted, because the building runs on a separate executor.
     * On the calling thread it can stop early in three cases: unknown instance, notifications
     * disabled, or blocked channel.
     */
    public static void showNotification(final PushNotification notification, final String payload, final String instanceId, final CurrentTimeProvider currentTimeProvider) {

        final AppConnect appConnect = AppConnectHolder.getInstance(instanceId);

        // No instance means there is no instance logger, so a standalone ConnectLog reports the
        // problem. Nothing is set up, recorded or shown.
        if (appConnect == null) {
            new ConnectLog("AppConnectNotificationBuilder").error("AppConnect instance not found for the " +
                    "given instanceId: " + instanceId);
            return;
        }

        final AppConnectConfig appConnectConfig = appConnect.getConfig();
        final Logger logger = appConnect.getLogger();
        final Context context = ApplicationContextProvider.getInstance().getContext();
        final AppConnectNotificationManagerCompat appConnectNotificationManagerCompat = ApplicationContextProvider.getInstance().getNotificationManager();
        final AppConnectNotificationConfig notificationConfig = appConnectConfig.getNotificationConfig();

        // The payload's sound wins, and the manager's default is used only when it is null. This
        // one value picks the channel here, creates the custom-sound channel on O and later, and
        // is set on the builder below O.
        String defaultNotificationSound = notification.getSound() != null ? notification.getSound() : appConnectNotificationManagerCompat.getDefaultSound();
        String channelId = appConnectNotificationManagerCompat.getChannelIdForNotification(context, defaultNotificationSound, notificationConfig);

        // On O and later a sound belongs to a channel and not to the notification. The calls run
        // in this order: default and silent channels, removal of earlier custom channels, then a
        // custom channel for this sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            appConnectNotificationManagerCompat.createDefaultAndSilentNotificationChannels(notificationConfig);
            appConnectNotificationManagerCompat.deletePreviousCustomNotificationChannels();
            appConnectNotificationManagerCompat.createNotificationChannelWithCustomSound(notificationConfig, defaultNotificationSound);
        }

        // This check comes after the channel set-up, so the channels are created even when the
        // user has turned notifications off.
        if (!NotificationManagers.from(context).areNotificationsEnabled()) {
            logger.debug("Notifications are not enabled. Skipping.");
            return;
        }

        final boolean isNotificationChannelBlock;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationChannel notificationChannel = NotificationManagers.from(context).getNotificationChannel(channelId);
            // A missing channel or one whose importance is set to none counts as blocked
            isNotificationChannelBlock = notificationChannel == null ||
                    notificationChannel.getImportance() == NotificationManager.IMPORTANCE_NONE;
        } else {
            // Versions before O have no channels, so the channel can never be blocked there.
            isNotificationChannelBlock = false;
        }

        if (isNotificationChannelBlock) {
            logger.debug("Notification channel is blocked. Skipping.");
            return;
        }

        // A null notificationId picks the NoOpEventCollector, so no received event is recorded.
        // scheduleId is passed through as it is and may be null.
        final String notificationId = notification.getNotificationId();
        final String scheduleId = notification.getScheduleId();

        final AppConnectCore coreClient = appConnect.getCoreClient();

        appConnect.getLogger().verbose("Scheduling an event to show a notification if id is exist");
        (notificationId == null ?
                new NoOpEventCollector() : new NotificationReceivedEventCollector(coreClient, notificationId, scheduleId))
                .collectNotificationReceivedEvent();

        // Runs on the calling thread, so the push client hears about the message before the image
        // download and before the notification is posted.
        appConnect.getPushClient().notifyPushMessageReceived(notification, payload);
        // The image download blocks, so building moves off the calling thread. Each call creates a
        // new single-thread executor, which is shut down once its task has finished.
        final ExecutorService executor = Executors.newSingleThreadExecutor();

        executor.execute(new Runnable() {
            @Override
            public void run() {
                logger.verbose("Switched to new executor");
                // The request code is used both for the intent factory and as the id passed to
                // notify, so a later notification with the same code replaces the one shown.
                final int requestCode = notification.getRequestCode();

                // decodeResource returns null when the configured icon cannot be decoded. The
                // app's icon is tried next, and if that also fails the large icon stays null.
                Bitmap notificationLargeIconBitmap = BitmapFactory.decodeResource(context.getResources(), notificationConfig.getLargeNotificationIcon());
                if (notificationLargeIconBitmap == null) {
                    notificationLargeIconBitmap = BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon);
                    logger.verbose("You can set large notification icon to be used on notification, check documentation");
                }

                // The drawable is loaded only to check that the configured small icon exists. When
                // the lookup throws, setSmallIcon falls back to the app's icon.
                Drawable notificationSmallIconDrawable = null;
                try {
                    notificationSmallIconDrawable = AppConnectResourceRepository.getInstance().getDrawable(notificationConfig.getSmallNotificationIcon());
                } catch (Resources.NotFoundException e) {
                    logger.error("You should set small notification icon to be used on notification !", e);
                }

                final NotificationIntentFactory notificationIntentFactory = new NotificationIntentFactory(ApplicationContextProvider.getInstance(), instanceId, notification, requestCode, currentTimeProvider);
                final Notifications.Builder builder = new Notifications.Builder(context, channelId)
                        .setAutoCancel(true)
                        .setContentIntent(notificationIntentFactory.createContentIntent())
                        .setDeleteIntent(notificationIntentFactory.createDeleteIntent())
                        .setContentText(notification.getContentBody())
                        .setContentTitle(notification.getContentTitle())
                        .setSmallIcon(notificationSmallIconDrawable == null ? context.getApplicationInfo().icon : notificationConfig.getSmallNotificationIcon());
                // Below O there are no channels, so the sound is set on the builder itself.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    appConnectNotificationManagerCompat.setNotificationSound(context, builder, defaultNotificationSound);
                }

                Notifications.Style style;
                // The big-picture style is used only when the URL is non-empty and the download
                // gives a bitmap. For example, an empty URL, or a URL whose server answers 404,
                // ends in the big-text style with the configured large icon.
                if (!TextUtils.isEmpty(notification.getNotificationImageUrl())) {
                    // The download blocks this executor thread and not the caller of
                    // showNotification.
                    final Bitmap bitmap = downloadNotificationImage(notification.getNotificationImageUrl(), appConnectConfig, logger);
                    if (bitmap != null) {
                        style = new Notifications.BigPictureStyle().bigPicture(bitmap)
                                .bigLargeIcon(notificationLargeIconBitmap)
                                .setTitle(notification.getContentTitle());

                        builder.setLargeIcon(bitmap);
                        // maximum priority (2), public visibility (1)
                        builder.setPriority(2)
                                .setVisibility(1);
                    } else {
                        style = new Notifications.BigTextStyle().setTitle(notification.getContentTitle())
                                .bigText(notification.getContentBody());

                        builder.setLargeIcon(notificationLargeIconBitmap);
                    }
                } else {
                    style = new Notifications.BigTextStyle().setTitle(notification.getContentTitle())
                            .bigText(notification.getContentBody());

                    builder.setLargeIcon(notificationLargeIconBitmap);
                }

                // The style is set before the buttons are added and before build, so the posted
                // notification carries the style, the buttons and the intents.
                builder.setStyle(style);
                addNotificationButtons(builder, notification, notificationIntentFactory);
                NotificationManagers.from(context).notify(requestCode, builder.build());
            }
        });
        // shutdown does not wait. The task already queued still runs, and the executor accepts no
        // new tasks.
        executor.shutdown();
    }

    /**
     * Makes a blocking HTTP request through the shared service provider. It returns the decoded
     * bitmap, or null on a non-success status, a missing body or an IOException. decodeStream can
     * also give null when the bytes are not an image.
     */
    public static Bitmap downloadNotificationImage(final String url, final AppConnectConfig config, final Logger logger) {

        try {

            Response<ResponseBody> responseData =
                    AppConnectServiceProvider.getInstance(config, logger)
                            .getCommonService()
                            .retrieveImageData(url)
                            .execute();

            if (responseData.isSuccessful() && responseData.body() != null) {
                final ResponseBody body = responseData.body();
                try {
                    // The finally block closes the body even if decoding throws.
                    return BitmapFactory.decodeStream(body.byteStream());
                } finally {
                    body.close();
                }
            } else {
                // For example, a 404 answer logs "Received status code:404" and the method returns
                // null.
                logger.error("Unable to load notification Image from:"
                        + url + "\n Received status code:" + responseData.code());
            }
        } catch (IOException exception) {
            logger.error("Unable to load notification Image from:"
                    + url, exception);
        }

        return null;
    }
}
