/*
 * Pairs the POSTPONE_STATEMENT_CONFIRM request type with the PostponeStatementConfirmMobileOutput
 * class name through the ListItemFactory constructor.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.postponestatement.PostponeStatementConfirmMobileOutput;

public final class PostponeStatementConfirmMapping extends ListItemFactory
{
    public PostponeStatementConfirmMapping() {
        super(RequestType.POSTPONE_STATEMENT_CONFIRM, PostponeStatementConfirmMobileOutput.class.getName());
    }
}
