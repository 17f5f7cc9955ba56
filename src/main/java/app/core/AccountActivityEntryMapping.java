package app.core;

import com.solrotro.pfm.output.accountsandproducts.AccountActivityEntryMobileOutput;

/**
 * The activities (movements) of one account for the account pages (AccountActivityMobileInput),
 * answered with AccountActivityEntryMobileOutput.
 */
public final class AccountActivityEntryMapping extends ListItemFactory {
    public AccountActivityEntryMapping() {
        super(RequestType.BASE_URL + "accountactivityentry.json", AccountActivityEntryMobileOutput.class.getName());
    }
}
