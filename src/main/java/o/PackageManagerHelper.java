package o;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.pfm.output.notification.balancenotification.BalanceNotificationDeleteAccountMobileOutput;

/**
 * Removes one account row of the balance notification (BalanceNotificationDeleteAccountMobileInput);
 * answers the rows that remain.
 */
public final class PackageManagerHelper extends ListItemFactory {
    public PackageManagerHelper() {
        super(RequestType.BASE_URL + "balancenotificationdeleteaccount.json", BalanceNotificationDeleteAccountMobileOutput.class.getName());
    }
}
