package app.core;

import com.solrotro.pfm.output.accountsandproducts.postponetransaction.PostponeTransactionGetparmsOutput;

/**
 * Service of the routes cs//crds/postponeTransaction/entry, cs//crds/additionalInstallment/entry:
 * RequestType.POSTPONE_TRANSACTION_ENTRY_OUTPUT_CONTAINER, answered with
 * PostponeTransactionGetparmsOutput (the options both pages read).
 */
public final class PostponeEntryExtras extends ListItemFactory {
    public PostponeEntryExtras() {
        super(RequestType.POSTPONE_TRANSACTION_ENTRY_OUTPUT_CONTAINER, PostponeTransactionGetparmsOutput.class.getName());
    }
}
