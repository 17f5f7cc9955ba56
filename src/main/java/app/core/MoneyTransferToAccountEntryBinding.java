package app.core;

import com.solrotro.pfm.output.moneytransfers.moneytransfer.MoneyTransferToAccountEntryMobileOutput;

/**
 * Entry of a money transfer to an account (route cs//mntr/havale/entry), answered with
 * MoneyTransferToAccountEntryMobileOutput, which the entry page casts.
 */
public final class MoneyTransferToAccountEntryBinding extends ListItemFactory {
    public MoneyTransferToAccountEntryBinding() {
        super(RequestType.BASE_URL + "moneytransfertoaccountentry.json", MoneyTransferToAccountEntryMobileOutput.class.getName());
    }
}
