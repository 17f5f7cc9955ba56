/*
 * Binds the POSTPONE_TRANSACTION_CALCULATE request type to the fully qualified name of its output
 * class by passing both to ListItemFactory.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.postponetransaction.PostponeTransactionCalculateOutput;

public final class PostponeTransactionCalculateBinding extends ListItemFactory {
    public PostponeTransactionCalculateBinding() {
        super(RequestType.POSTPONE_TRANSACTION_CALCULATE, PostponeTransactionCalculateOutput.class.getName());
    }
}
