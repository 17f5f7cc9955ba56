package app.core;

import com.solrotro.pfm.output.accountsandproducts.postponestatement.PostponeStatementCancelOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.POSTPONE_STATEMENT_CANCEL_OK, answered with PostponeStatementCancelOkMobileOutput.
 */
public final class PostponeStatementCancelOkRoute extends ListItemFactory {
    public PostponeStatementCancelOkRoute() {
        super(RequestType.POSTPONE_STATEMENT_CANCEL_OK, PostponeStatementCancelOkMobileOutput.class.getName());
    }
}
