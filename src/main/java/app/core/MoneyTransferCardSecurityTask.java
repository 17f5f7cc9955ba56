package app.core;

import com.solrotro.pfm.output.moneytransfers.MoneyTransferCardSecurityMobileOutput;

/**
 * Card security check of a money transfer paid by card, answered with MoneyTransferCardSecurityMobileOutput.
 */
public final class MoneyTransferCardSecurityTask extends ListItemFactory {
    public MoneyTransferCardSecurityTask() {
        super(RequestType.BASE_URL + "moneytransfercardsecurity.json", MoneyTransferCardSecurityMobileOutput.class.getName());
    }
}
