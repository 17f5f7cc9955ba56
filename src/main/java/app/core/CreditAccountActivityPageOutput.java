package app.core;

import com.solrotro.pfm.output.credits.CreditAccountActivityMobileModelOutput;

/**
 * One page of a credit account's activities, answered with CreditAccountActivityMobileModelOutput.
 */
public final class CreditAccountActivityPageOutput extends ListItemFactory {
    public CreditAccountActivityPageOutput() {
        super(RequestType.BASE_URL + "creditaccountactivity.json", CreditAccountActivityMobileModelOutput.class.getName());
    }
}
