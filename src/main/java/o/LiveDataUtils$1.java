package o;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.pfm.output.notification.balancenotification.BalanceNotificationUpdateAccountMobileOutput;

/**
 * Sends the balance notification's chosen accounts (BalanceNotificationUpdateAccountMobileInput);
 * answers each row's account container.
 */
public final class LiveDataUtils$1 extends ListItemFactory {
    public LiveDataUtils$1() {
        super(RequestType.BASE_URL + "balancenotificationupdateaccount.json", BalanceNotificationUpdateAccountMobileOutput.class.getName());
    }
}
