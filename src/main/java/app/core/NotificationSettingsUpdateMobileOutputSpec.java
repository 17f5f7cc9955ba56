package app.core;

import com.solrotro.pfm.output.notification.NotificationSettingsUpdateOutput;

/**
 * Turns one notification category on or off (NotificationCepSubeSettingsUpdateMobileInput),
 * answered with NotificationSettingsUpdateOutput.
 */
public final class NotificationSettingsUpdateMobileOutputSpec extends ListItemFactory {
    public NotificationSettingsUpdateMobileOutputSpec() {
        super(RequestType.BASE_URL + "notificationcepsubesettingsupdate.json", NotificationSettingsUpdateOutput.class.getName());
    }
}
