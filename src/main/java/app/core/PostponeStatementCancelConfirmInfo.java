/*
 * Passes POSTPONE_STATEMENT_CANCEL_CONFIRM and the fully qualified
 * PostponeStatementCancelConfirmMobileOutput class name to the ListItemFactory constructor.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.postponestatement.PostponeStatementCancelConfirmMobileOutput;

public final class PostponeStatementCancelConfirmInfo extends ListItemFactory {
    public PostponeStatementCancelConfirmInfo() {
        super(RequestType.POSTPONE_STATEMENT_CANCEL_CONFIRM, PostponeStatementCancelConfirmMobileOutput.class.getName());
    }
}
