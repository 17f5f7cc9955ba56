package app.core;

import com.solrotro.pfm.output.notification.timesettings.NotificationTimeSettingsStatusMobileOutput;

/**
 * The notification time settings' status text (NotificationTimeSettingsStatusMobileOutput); the notification settings' time row shows it.
 */
public final class NotificationTimeSettingsStatusBinding extends ListItemFactory {
    public NotificationTimeSettingsStatusBinding() {
        super(RequestType.BASE_URL + "notificationtimesettingsstatus.json", NotificationTimeSettingsStatusMobileOutput.class.getName());
    }
}
