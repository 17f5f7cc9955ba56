package com.valranix.appconnect.sdk;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.valranix.appconnect.sdk.core.sdkstate.NotificationChannelSettings;
import com.valranix.appconnect.sdk.internal.DatabaseNameProvider;
import com.valranix.appconnect.sdk.internal.StringBuilderFactory;
import com.valranix.appconnect.sdk.notifications.AppConnectNotificationConfig;
import com.valranix.appconnect.sdk.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

import compat.NotificationManagerAccessor;
import compat.NotificationSupport;

/**
 * NotificationManagerCompat performs custom operations to interact with Android's
 * NotificationManager class.
 */
public final class AppConnectNotificationManagerCompat {

    /**
     * The compat accessor answers whether notifications are enabled, and the system manager
     * handles channel operations.
     */
    public final NotificationManagerAccessor notificationManagerDelegate;
    public final NotificationManager systemNotificationManager;
    public final String packageName;

    public AppConnectNotificationManagerCompat(Context context) {
        this.notificationManagerDelegate = NotificationManagerAccessor.from(context);
        this.systemNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.packageName = context.getPackageName();
    }

    public final boolean areNotificationsEnabled() {
        return this.notificationManagerDelegate.areNotificationsEnabled();
    }

    /**
     * Creates both default & silent notification channels.
     *
     * @param notificationConfig NotificationConfig that provides notification channel settings.
     */
    public final void createDefaultAndSilentNotificationChannels(AppConnectNotificationConfig notificationConfig) {
        // Uses NotificationChannel, which exists only from API 26.
        systemNotificationManager.createNotificationChannel(new NotificationChannel(
                notificationConfig.getDefaultNotificationChannelId(), notificationConfig.getDefaultNotificationChannelName(),
                notificationConfig.getDefaultNotificationChannelImportance()
        ));

        NotificationChannel silentDefaultNotificationChannel = new NotificationChannel(
                notificationConfig.getSilentNotificationChannelId(),
                notificationConfig.getSilentNotificationChannelName(),
                notificationConfig.getSilentNotificationChannelImportance()
        );
        // A null sound makes the channel silent. Android ignores sound changes to a channel after
        // it is created, so this must come before createNotificationChannel.
        silentDefaultNotificationChannel.setSound(null, null);

        systemNotificationManager.createNotificationChannel(silentDefaultNotificationChannel);
    }

    /**
     * Creates a new notification channel for a custom notification sound to be played.
     *
     * @param notificationConfig that provides custom sound notification settings.
     * @param soundName          that is the name of the custom notification sound.
     */
    public final void createNotificationChannelWithCustomSound(AppConnectNotificationConfig notificationConfig,
                                                  String soundName) {
        // "default" and "no_sound" are served by the default and silent channels, so no custom
        // channel is created for them.
        if (!getDefaultSound().equals(soundName) &&
                !"no_sound".equals(soundName)) {
            // Built the same way as in getChannelIdForNotification, so a notification resolves to
            // this channel. deletePreviousCustomNotificationChannels removes ids starting with the
            // same prefix.
            final String channelId = DatabaseNameProvider.getChannelId("8313dde5d3f60a5229f498e519e8ec39", soundName);
            final NotificationChannel channel =
                    new NotificationChannel(channelId,
                            notificationConfig.getCustomSoundNotificationChannelName(),
                            notificationConfig.getCustomSoundNotificationChannelImportance());

            channel.setSound(Uri.parse(StringBuilderFactory.create("android.resource://")
                            .append(packageName)
                            .append("/")
                            .append("raw")
                            .append("/")
                            .append(soundName).toString()),
                    new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build());

            systemNotificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * The previously created notification channels for the custom notification sounds are detected and deleted if exists.
     */
    public final void deletePreviousCustomNotificationChannels() {
        List<NotificationChannel> channels;
        try {
            channels = systemNotificationManager.getNotificationChannels();
        } catch (NullPointerException exception) {
            channels = new ArrayList<>(0);
        }

        if (CollectionUtil.isEmpty(channels)) {
            return;
        }

        for (NotificationChannel each : channels) {
            String channelId = each.getId();
            // Only channels whose id starts with the custom-sound prefix are deleted.
            if (channelId.startsWith("8313dde5d3f60a5229f498e519e8ec39")) {
                systemNotificationManager.deleteNotificationChannel(channelId);
            }
        }
    }

    /**
     * Returns the default sound value for the notifications.
     */
    public final String getDefaultSound() {
        return "default";
    }

    /**
     * Returns the id of the channel for a notification to be sent.
     *
     * @param context            used to retrieve the resources of the app.
     * @param soundName          that is the name of the notification sound.
     * @param notificationConfig that provides Notification channel settings.
     */
    public final String getChannelIdForNotification(Context context, String soundName, AppConnectNotificationConfig notificationConfig) {
        // there is no notification channel features before the api 26
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return notificationConfig.getDefaultNotificationChannelId();
        }

        // Precedence: "no_sound" uses the silent channel, and an existing raw resource uses its
        // custom channel. A missing resource or "default" falls back to the default channel. The
        // custom channel itself is created by createNotificationChannelWithCustomSound, not here.
        if ("no_sound".equals(soundName)) {
            return notificationConfig.getSilentNotificationChannelId();
        } else if (!getDefaultSound().equals(soundName)) {
            int soundResourceId = context.getResources().getIdentifier(soundName, "raw", context.getPackageName());
            // getIdentifier returns 0 when no raw resource with that name exists in the app.
            if (soundResourceId != 0) {
                return DatabaseNameProvider.getChannelId("8313dde5d3f60a5229f498e519e8ec39", soundName);
            }
        }

        return notificationConfig.getDefaultNotificationChannelId();
    }

    /**
     * Returns a list of {@link NotificationChannelSettings} that holds basic information
     * about the notification channels.
     */
    public final List<NotificationChannelSettings> getChannelSettings() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Returns null, not an empty list, both below API 26 and when there are no channels.
            return null;
        }

        List<NotificationChannel> notificationChannels;
        try {
            notificationChannels = systemNotificationManager.getNotificationChannels();
        } catch (NullPointerException exception) {
            notificationChannels = new ArrayList<>(0);
        }

        if (CollectionUtil.isEmpty(notificationChannels)) {
            return null;
        }

        List<NotificationChannelSettings> channelSettings = new ArrayList<>();
        for (NotificationChannel notificationChannel : notificationChannels) {
            String id = notificationChannel.getId();
            String name = String.valueOf(notificationChannel.getName());
            // A channel the user blocked has importance NONE and is reported as disabled.
            boolean enabled = notificationChannel.getImportance() != NotificationManager.IMPORTANCE_NONE;

            NotificationChannelSettings channelSetting = new NotificationChannelSettings(id, name, enabled);

            channelSettings.add(channelSetting);
        }

        return channelSettings;
    }

    /**
     * Sets the notification sound according to the given name.
     *
     * @param context     used to retrieve the resources of the app.
     * @param builder     that is used to arrange the style of a notification.
     * @param soundString that is the name of the notification sound.
     */
    public final void setNotificationSound(Context context, NotificationSupport.Builder builder, String soundString) {
        if ("no_sound".equals(soundString)) {
            // The cast selects the Uri overload of setSound.
            builder.setSound((Uri) null);
        } else if (!getDefaultSound().equals(soundString)) {
            int soundResourceId = context.getResources().getIdentifier(soundString, "raw", context.getPackageName());

            // An unknown sound name falls back to the system default notification ringtone, the
            // same as "default".
            if (soundResourceId == 0) {
                builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            } else {
                builder.setSound(Uri.parse(StringBuilderFactory.create("android.resource://")
                        .append(packageName)
                        .append("/")
                        .append("raw")
                        .append("/")
                        .append(soundString).toString()));
            }
        } else {
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }
    }
}
