package app.core;

import com.solrotro.pfm.output.credits.CreditsMobileOutputContainer;

/**
 * The customer's credit accounts (no input), answered with CreditsMobileOutputContainer.
 */
public final class CreditAccountsListRequest extends ListItemFactory {
    public CreditAccountsListRequest() {
        super(RequestType.BASE_URL + "creditaccountslist.json", CreditsMobileOutputContainer.class.getName());
    }
}
