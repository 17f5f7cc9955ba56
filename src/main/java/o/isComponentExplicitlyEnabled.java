package o;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.android.bean.BaseGsonOutput;

/**
 * Saves the balance notification settings (BalanceNotificationOkMobileInput).
 */
public final class isComponentExplicitlyEnabled extends ListItemFactory {
    public isComponentExplicitlyEnabled() {
        super(RequestType.BASE_URL + "balancenotificationok.json", BaseGsonOutput.class.getName());
    }
}
