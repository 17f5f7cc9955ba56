package app.core;

import com.solrotro.pfm.output.moneytransfers.transferbetweenmyaccounts.TransferBetweenMyAccountsConfirmMobileOutput;

/**
 * Confirm step of a transfer between the customer's own accounts, answered with TransferBetweenMyAccountsConfirmMobileOutput.
 */
public final class ConfirmOutputParser extends ListItemFactory {
    public ConfirmOutputParser() {
        super(RequestType.BASE_URL + "transferbetweenmyaccountsconfirm.json", TransferBetweenMyAccountsConfirmMobileOutput.class.getName());
    }
}
