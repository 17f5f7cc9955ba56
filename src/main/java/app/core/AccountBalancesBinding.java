/*
 * Ties the ACCOUNT_BALANCES request type to AccountBalancesMobileOutputContainer's class name
 * through ListItemFactory's constructor.
 */
package app.core;

import com.solrotro.pfm.output.accountbalances.AccountBalancesMobileOutputContainer;

public final class AccountBalancesBinding extends ListItemFactory {
	public AccountBalancesBinding() {
		super(RequestType.ACCOUNT_BALANCES,
				AccountBalancesMobileOutputContainer.class.getName());
	}
}
