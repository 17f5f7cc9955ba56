package app.core;

import com.solrotro.pfm.output.moneytransfers.transferbetweenmyaccounts.TransferBetweenMyAccountsEntryMobileOutput;

/**
 * Entry of a transfer between the customer's own accounts (route cs//mntr/betweenaccounts/entry),
 * answered with TransferBetweenMyAccountsEntryMobileOutput, which the entry page casts.
 */
public final class TransferBetweenMyAccountsEntryBinding extends ListItemFactory {
    public TransferBetweenMyAccountsEntryBinding() {
        super(RequestType.BASE_URL + "transferbetweenmyaccountsentry.json", TransferBetweenMyAccountsEntryMobileOutput.class.getName());
    }
}
