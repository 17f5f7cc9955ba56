package app.core;

import com.solrotro.pfm.output.accountsandproducts.AccountStatementMobileOutput;

/**
 * Service used by ServicePermissionRegistry: RequestType.ACCOUNT_STATEMENT, answered with
 * AccountStatementMobileOutput.
 */
public final class AccountStatementBinding extends ListItemFactory {
    public AccountStatementBinding() {
        super(RequestType.ACCOUNT_STATEMENT, AccountStatementMobileOutput.class.getName());
    }
}
