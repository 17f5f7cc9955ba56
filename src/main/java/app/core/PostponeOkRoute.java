package app.core;

import com.solrotro.pfm.output.accountsandproducts.postponetransaction.PostponeTransactionOkOutput;

/**
 * Postponed transaction (and additional installment) ok page: RequestType.POSTPONE_OK, answered
 * with PostponeTransactionOkOutput.
 */
public final class PostponeOkRoute extends ListItemFactory {
    public PostponeOkRoute() {
        super(RequestType.POSTPONE_OK, PostponeTransactionOkOutput.class.getName());
    }
}
