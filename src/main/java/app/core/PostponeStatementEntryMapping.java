/*
 * Pairs the POSTPONE_STATEMENT_ENTRY request type with the PostponeStatementEntryMobileOutput
 * class name through ListItemFactory.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.postponestatement.PostponeStatementEntryMobileOutput;

public final class PostponeStatementEntryMapping extends ListItemFactory
{
    public PostponeStatementEntryMapping() {
        super(RequestType.POSTPONE_STATEMENT_ENTRY, PostponeStatementEntryMobileOutput.class.getName());
    }
}
