package app.core;

import com.solrotro.pfm.output.accountsandproducts.postponetransaction.PostponeTransactionEntryOutputContainer;

/**
 * Service of the routes cs//crds/postponeTransaction/entry, cs//crds/additionalInstallment/entry:
 * RequestType.POSTPONE_TRANSACTION_ENTRY_OUTPUT_CONTAINER, answered with
 * PostponeTransactionEntryOutputContainer.
 */
public final class PostponeEntryExtras extends ListItemFactory {
    public PostponeEntryExtras() {
        super(RequestType.POSTPONE_TRANSACTION_ENTRY_OUTPUT_CONTAINER, PostponeTransactionEntryOutputContainer.class.getName());
    }
}
