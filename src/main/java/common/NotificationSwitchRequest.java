package common;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.pfm.output.spendingsandearnings.SpendingsNotificationSwitchMobileOutput;

/**
 * Turns the spending limit notifications on or off (SpendingsNotificationSwitchMobileInput).
 */
public final class NotificationSwitchRequest extends ListItemFactory {
    public NotificationSwitchRequest() {
        super(RequestType.BASE_URL + "spendingsnotificationswitch.json", SpendingsNotificationSwitchMobileOutput.class.getName());
    }
}
