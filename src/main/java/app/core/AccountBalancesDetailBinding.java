/*
 * Binds the ACCOUNT_BALANCES_DETAIL request type to its output container's fully qualified class
 * name through ListItemFactory.
 */
package app.core;

import com.solrotro.pfm.output.accountbalances.AccountBalancesDetailMobileOutputContainer;

public final class AccountBalancesDetailBinding extends ListItemFactory {
    public AccountBalancesDetailBinding() {
        super(RequestType.ACCOUNT_BALANCES_DETAIL, AccountBalancesDetailMobileOutputContainer.class.getName());
    }
}
