/*
 * Binds the POSTPONE_TRANSACTION_DETAIL request type to its output class's fully qualified name
 * through the ListItemFactory constructor.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.postponetransaction.PostponeTransactionDetailOutput;

public final class PostponeTransactionDetailBinding extends ListItemFactory {
    public PostponeTransactionDetailBinding() {
        super(RequestType.POSTPONE_TRANSACTION_DETAIL, PostponeTransactionDetailOutput.class.getName());
    }
}
