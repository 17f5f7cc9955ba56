package app.core;

import com.solrotro.pfm.output.accountsandproducts.postponestatement.PostponeStatementOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.POSTPONE_STATEMENT_OK, answered with PostponeStatementOkMobileOutput.
 */
public final class PostponeStatementOkRoute extends ListItemFactory {
    public PostponeStatementOkRoute() {
        super(RequestType.POSTPONE_STATEMENT_OK, PostponeStatementOkMobileOutput.class.getName());
    }
}
