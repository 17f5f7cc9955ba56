package common;

import com.solrotro.output.stockactivities.AccretionRequestEntryMobileOutput;

import app.core.ListItemFactory;
import app.core.RequestType;

/**
 * The accretion preference's account check (AccretionAccountCheckMobileInput: the chosen stock account's itemValue); it answers AccretionRequestEntryMobileOutput with the account's preference list.
 */
public final class AccountCheckCallback extends ListItemFactory {
    public AccountCheckCallback() {
        super(RequestType.BASE_URL + "accretionaccountcheck.json", AccretionRequestEntryMobileOutput.class.getName());
    }
}
