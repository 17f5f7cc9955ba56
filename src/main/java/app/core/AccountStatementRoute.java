/*
 * Binds RequestType.ACCOUNT_STATEMENT to the fully qualified name of AccountStatementMobileOutput
 * through the ListItemFactory constructor.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.AccountStatementMobileOutput;

public class AccountStatementRoute extends ListItemFactory {

    public AccountStatementRoute() {
        super(RequestType.ACCOUNT_STATEMENT, AccountStatementMobileOutput.class.getName());
    }
}
