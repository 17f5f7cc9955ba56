package common;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.pfm.output.accountsandproducts.EmailBlacklistOutput;

/**
 * Asks whether the statement e-mail address is on the bank's blacklist (EmailBlacklistInput).
 */
public final class EmailBlacklistService extends ListItemFactory {
    public EmailBlacklistService() {
        super(RequestType.BASE_URL + "emailblacklistcheck.json", EmailBlacklistOutput.class.getName());
    }
}
