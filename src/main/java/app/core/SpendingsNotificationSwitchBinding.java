package app.core;

import com.solrotro.pfm.output.spendingsandearnings.SpendingsNotificationSwitchMobileOutput;

/**
 * Whether spending-limit notifications are on (SpendingsNotificationSwitchMobileOutput); the notification settings' spendings row shows it.
 */
public final class SpendingsNotificationSwitchBinding extends ListItemFactory {
    public SpendingsNotificationSwitchBinding() {
        super(RequestType.BASE_URL + "spendingsnotificationswitch.json", SpendingsNotificationSwitchMobileOutput.class.getName());
    }
}
