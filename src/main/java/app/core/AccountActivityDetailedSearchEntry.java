/*
 * Binds the ACCOUNT_ACTIVITY_DETAILED_SEARCH request type to its mobile output class, passing that
 * class's fully qualified name to ListItemFactory.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.AccountActivityDetailedSearchEntryMobileOutput;

public final class AccountActivityDetailedSearchEntry extends ListItemFactory {
	public AccountActivityDetailedSearchEntry() {
		super(RequestType.ACCOUNT_ACTIVITY_DETAILED_SEARCH,
				AccountActivityDetailedSearchEntryMobileOutput.class.getName());
	}
}
