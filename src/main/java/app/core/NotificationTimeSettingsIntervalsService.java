package app.core;

import com.solrotro.pfm.output.notification.timesettings.NotificationTimeSettingsGetIntervalsMobileOutput;

/** The notification time intervals (the notification hours list). */
public final class NotificationTimeSettingsIntervalsService extends ListItemFactory {
    public NotificationTimeSettingsIntervalsService() {
        super(RequestType.BASE_URL + "notificationtimesettingsgetintervals.json", NotificationTimeSettingsGetIntervalsMobileOutput.class.getName());
    }
}
