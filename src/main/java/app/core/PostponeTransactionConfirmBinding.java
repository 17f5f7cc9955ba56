/*
 * Binds the POSTPONE_TRANSACTION_CONFIRM request type to the fully qualified name of its output
 * class by passing both to ListItemFactory.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.postponetransaction.PostponeTransactionConfirmOutput;

public final class PostponeTransactionConfirmBinding extends ListItemFactory {
    public PostponeTransactionConfirmBinding() {
        super(RequestType.POSTPONE_TRANSACTION_CONFIRM, PostponeTransactionConfirmOutput.class.getName());
    }
}
