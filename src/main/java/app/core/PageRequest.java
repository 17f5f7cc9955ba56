package app.core;

import com.solrotro.pfm.output.creditsnw.CreditsNwMobileOutputContainer;

/**
 * The customer's credit accounts for the new credits pages (no input), answered with
 * CreditsNwMobileOutputContainer. CreditAccountsListNwFragment and CreditAccountsListAdapter load
 * the list with it.
 */
public final class PageRequest extends ListItemFactory {
    public PageRequest() {
        super(RequestType.BASE_URL + "creditaccountslistnw.json", CreditsNwMobileOutputContainer.class.getName());
    }
}
