package app.core;

import com.solrotro.pfm.output.notification.timesettings.NotificationTimeSettingsStatusMobileOutput;

/** Saves an interval's notification choices. */
public final class NotificationTimeSettingsUpdateChoicesService extends ListItemFactory {
    public NotificationTimeSettingsUpdateChoicesService() {
        super(RequestType.BASE_URL + "notificationtimesettingsupdatechoices.json", NotificationTimeSettingsStatusMobileOutput.class.getName());
    }
}
