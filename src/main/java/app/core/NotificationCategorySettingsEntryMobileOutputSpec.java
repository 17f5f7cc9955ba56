package app.core;

import com.solrotro.pfm.output.settings.NotificationCategorySettingsEntryMobileOutput;

/**
 * Service of the cs//settings/notification route:
 * RequestType.NOTIFICATION_CATEGORY_SETTINGS_ENTRY_MOBILE, answered with
 * NotificationCategorySettingsEntryMobileOutput.
 */
public final class NotificationCategorySettingsEntryMobileOutputSpec extends ListItemFactory {
    public NotificationCategorySettingsEntryMobileOutputSpec() {
        super(RequestType.NOTIFICATION_CATEGORY_SETTINGS_ENTRY_MOBILE, NotificationCategorySettingsEntryMobileOutput.class.getName());
    }
}
