package com.valranix.appconnect.sdk.notifications;

import com.valranix.appconnect.sdk.R;

/**
 * Notification appearance and channel settings. Every field is public and has a default, so an
 * untouched instance already works: SDK icons, "default" and "silent" channels, and importance 3
 * for each channel. Setters store values as given, without validation.
 */
public final class AppConnectNotificationConfig {

    public int smallNotificationIcon = R.drawable.appConnect_notification_small_icon;
    public int largeNotificationIcon = R.drawable.appConnect_notification_large_icon;
    public String defaultNotificationChannelId = "default";
    public String defaultNotificationChannelName = "Default";
    /**
     * The builder compares the chosen channel's actual importance with this value, whichever
     * channel the sound selected. On a mismatch the channel counts as blocked and the notification
     * is dropped. For example, a channel left at 3 while this is set to 4 drops every
     * notification.
     */
    public int defaultNotificationChannelImportance = 3;
    public String silentNotificationChannelId = "silent";
    public String silentNotificationChannelName = "Silent";
    public int silentNotificationChannelImportance = 3;
    public String customSoundNotificationChannelName = "Custom";
    public int customSoundNotificationChannelImportance = 3;
    public OnCustomNotificationActionListener onCustomNotificationActionListener;

    public static final String APPCONNECT_CUSTOM_CHANNEL_ID_PREFIX = "8313dde5d3f60a5229f498e519e8ec39";

    /**
     * @return The small icon to be displayed on the notification
     */
    public int getSmallNotificationIcon() {
        // The builder first loads this resource through AppConnectResourceRepository. If it is not
        // found, the app icon is used as the small icon instead.
        return this.smallNotificationIcon;
    }


    /**
     * Sets the small icon that will be displayed along with the notifications.
     *
     * @param smallNotificationIcon The drawable resource of the small notification icon.
     * @return This object for method chaining.
     */
    public AppConnectNotificationConfig setSmallNotificationIcon(int smallNotificationIcon) {
        this.smallNotificationIcon = smallNotificationIcon;
        return this;
    }

    /**
     * @return The large icon to be displayed on the notification
     */
    public int getLargeNotificationIcon() {
        // If this resource cannot be decoded into a bitmap, the builder falls back to the app
        // icon. A downloaded notification image takes its place as the large icon.
        return largeNotificationIcon;
    }

    /**
     * Sets the large icon that will be displayed along with the notifications.
     *
     * @param largeNotificationIcon The drawable resource of the large notification icon.
     * @return This object for method chaining.
     */
    public AppConnectNotificationConfig setLargeNotificationIcon(int largeNotificationIcon) {
        this.largeNotificationIcon = largeNotificationIcon;
        return this;
    }

    /**
     * @return Id of Default Notification Channel.
     */
    public String getDefaultNotificationChannelId() {
        return defaultNotificationChannelId;
    }

    /**
     * Sets the id of Default Notification Channel.
     *
     * @param defaultNotificationChannelId String value of Id
     * @return This object for method chaining.
     */
    public AppConnectNotificationConfig setDefaultNotificationChannelId(String defaultNotificationChannelId) {
        this.defaultNotificationChannelId = defaultNotificationChannelId;
        return this;
    }

    /**
     * @return Name of Default Notification Channel.
     */
    public String getDefaultNotificationChannelName() {
        return defaultNotificationChannelName;
    }

    /**
     * Sets the name of Default Notification Channel.
     *
     * @param defaultNotificationChannelName String value of Name
     * @return This object for method chaining.
     */
    public AppConnectNotificationConfig setDefaultNotificationChannelName(String defaultNotificationChannelName) {
        this.defaultNotificationChannelName = defaultNotificationChannelName;
        return this;
    }

    /**
     * @return Importance value of Default Notification Channel. This value is initialized with
     * 3 (default importance).
     */
    public int getDefaultNotificationChannelImportance() {
        return defaultNotificationChannelImportance;
    }

    /**
     * Sets the importance of Default Notification Channel.
     *
     * @param defaultNotificationChannelImportance The importance of Default Notification Channel.
     *                                             3 (default importance) by default.
     * @return This object for method chaining.
     */
    public AppConnectNotificationConfig setDefaultNotificationChannelImportance(int defaultNotificationChannelImportance) {
        this.defaultNotificationChannelImportance = defaultNotificationChannelImportance;
        return this;
    }

    /**
     * @return Id of the notification channel that used for to send notification as silent mode.
     */
    public String getSilentNotificationChannelId() {
        return silentNotificationChannelId;
    }

    /**
     * Sets the id of the notification channel that used for to send notification as silent mode.
     *
     * @param silentNotificationChannelId Id of the silent notification channel.
     * @return This object for method chaining.
     */
    public AppConnectNotificationConfig setSilentNotificationChannelId(String silentNotificationChannelId) {
        this.silentNotificationChannelId = silentNotificationChannelId;
        return this;
    }

    /**
     * @return Name of the notification channel that used for to send notification as silent mode.
     */
    public String getSilentNotificationChannelName() {
        return silentNotificationChannelName;
    }

    /**
     * Sets the name of the notification channel that used for to send notification as silent mode.
     *
     * @param silentNotificationChannelName Name of the silent notification channel
     * @return This object for method chaining.
     */
    public AppConnectNotificationConfig setSilentNotificationChannelName(String silentNotificationChannelName) {
        this.silentNotificationChannelName = silentNotificationChannelName;
        return this;
    }

    /**
     * @return Importance value of the notification channel that used for to send notifications
     * as silent mode. 3 (default importance) is default.
     */
    public int getSilentNotificationChannelImportance() {
        return silentNotificationChannelImportance;
    }

    /**
     * Sets the importance value of the notification channel that used for to send notifications
     * as silent mode.
     *
     * @param silentNotificationChannelImportance The importance value of the Silent
     *                                            Notification Channel.
     * @return This object for method chaining.
     */
    public AppConnectNotificationConfig setSilentChannelNotificationChannelImportance(int silentNotificationChannelImportance) {
        // Stores the silent channel's importance only. The builder's blocked check still compares
        // against the default channel importance.
        this.silentNotificationChannelImportance = silentNotificationChannelImportance;
        return this;
    }


    /**
     * @return Importance value of the notification channel that used for to send notifications
     * as custom sound mode. 3 (default importance) is default.
     */
    public int getCustomSoundNotificationChannelImportance() {
        return customSoundNotificationChannelImportance;
    }

    /**
     * Sets the importance value of the notification channel that used for to send notifications
     * as custom sound mode.
     *
     * @param customSoundNotificationChannelImportance The importance value of the Custom Sound
     *                                                 Notification Channel.
     * @return This object for method chaining.
     */
    public AppConnectNotificationConfig setCustomSoundNotificationChannelImportance(int customSoundNotificationChannelImportance) {
        this.customSoundNotificationChannelImportance = customSoundNotificationChannelImportance;
        return this;
    }

    /**
     * @return Returns the Name value of the custom sound notification channel.
     */
    public String getCustomSoundNotificationChannelName() {
        return customSoundNotificationChannelName;
    }

    /**
     * Sets the name of the custom sound notification channel
     *
     * @param customSoundNotificationChannelName The name value of the Custom Sound
     *                                           Notification Channel.
     * @return This object for method chaining.
     */
    public AppConnectNotificationConfig setCustomSoundNotificationChannelName(String customSoundNotificationChannelName) {
        this.customSoundNotificationChannelName = customSoundNotificationChannelName;
        return this;
    }

    /**
     * @return Returns the set listener for custom notification action button.
     */
    public OnCustomNotificationActionListener getOnCustomNotificationActionListener() {
        // Null unless a listener has been set.
        return onCustomNotificationActionListener;
    }

    /**
     * Sets the listener for custom notification action button.
     *
     * @param onCustomNotificationActionListener Listener for custom notification action button.
     * @return This object for method chaining.
     */
    public AppConnectNotificationConfig setOnCustomNotificationActionListener(OnCustomNotificationActionListener onCustomNotificationActionListener) {
        this.onCustomNotificationActionListener = onCustomNotificationActionListener;
        return this;
    }
}
