/*
 * Binds RequestType.ACCOUNT_STATEMENT_RECEIPT to the fully qualified name of
 * AccountStatementReceiptMobileOutput through the ListItemFactory constructor.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.AccountStatementReceiptMobileOutput;

public final class AccountStatementReceiptRoute extends ListItemFactory {

    public AccountStatementReceiptRoute() {
        super(RequestType.ACCOUNT_STATEMENT_RECEIPT, AccountStatementReceiptMobileOutput.class.getName());
    }
}
