package app.core;

import com.solrotro.pfm.output.accountsandproducts.postponetransaction.PostponeTransactionEntryOutput;

/**
 * Service of the cs//crds/postponeTransaction/list route: RequestType.POSTPONE_TRANSACTION_ENTRY,
 * answered with PostponeTransactionEntryOutput.
 */
public final class PostponeTransactionListExtras extends ListItemFactory {
    public PostponeTransactionListExtras() {
        super(RequestType.POSTPONE_TRANSACTION_ENTRY, PostponeTransactionEntryOutput.class.getName());
    }
}
