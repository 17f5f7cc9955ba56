package app.core;

import com.solrotro.pfm.output.notification.NotificationSettingsEntryOutput;

/**
 * Service of the cs//settings route: RequestType.NOTIFICATION_SETTINGS_ENTRY, answered with
 * NotificationSettingsEntryOutput.
 */
public final class SettingsExtras extends ListItemFactory {
    public SettingsExtras() {
        super(RequestType.NOTIFICATION_SETTINGS_ENTRY, NotificationSettingsEntryOutput.class.getName());
    }
}
