/*
 * Gives ListItemFactory the request type ACCOUNT_STATEMENT_DETAIL and the fully qualified name of
 * AccountStatementMobileOutput, and adds nothing else.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.AccountStatementMobileOutput;

public final class AccountStatementDetailMapper extends ListItemFactory {

    /**
     * AccountStatementDetailMapper olusturur
     */
    public AccountStatementDetailMapper() {
        super(RequestType.ACCOUNT_STATEMENT_DETAIL, AccountStatementMobileOutput.class.getName());
    }
}
