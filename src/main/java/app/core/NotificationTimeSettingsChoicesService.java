package app.core;

import com.solrotro.pfm.output.notification.timesettings.NotificationTimeSettingsGetChoicesMobileOutput;

/** An interval's notification choices (cs//settings/notificationtimesettings/choices). */
public final class NotificationTimeSettingsChoicesService extends ListItemFactory {
    public NotificationTimeSettingsChoicesService() {
        super(RequestType.BASE_URL + "notificationtimesettingsgetchoices.json", NotificationTimeSettingsGetChoicesMobileOutput.class.getName());
    }
}
