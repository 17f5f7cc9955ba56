package app.core;

import com.solrotro.pfm.output.notification.balancenotification.BalanceNotificationCountMobileOutput;

/**
 * The number of accounts chosen for balance notifications (BalanceNotificationCountMobileOutput); the notification settings' balance row shows it.
 */
public final class BalanceNotificationCountBinding extends ListItemFactory {
    public BalanceNotificationCountBinding() {
        super(RequestType.BASE_URL + "balancenotificationcount.json", BalanceNotificationCountMobileOutput.class.getName());
    }
}
