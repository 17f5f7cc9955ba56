/*
 * Pairs POSTPONE_STATEMENT_CONFIRM_SECONDARY with PostponeStatementConfirmMobileOutput, the same
 * output class that the primary confirm request type uses.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.postponestatement.PostponeStatementConfirmMobileOutput;

public final class PostponeStatementConfirmSecondaryMapping extends ListItemFactory
{
    public PostponeStatementConfirmSecondaryMapping() {
        super(RequestType.POSTPONE_STATEMENT_CONFIRM_SECONDARY, PostponeStatementConfirmMobileOutput.class.getName());
    }
}
