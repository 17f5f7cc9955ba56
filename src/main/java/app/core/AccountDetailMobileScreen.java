/*
 * Ties the account-detail mobile request type to its output class's fully qualified name through
 * the superclass.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.AccountDetailMobileOutput;

public final class AccountDetailMobileScreen extends ListItemFactory {

    public AccountDetailMobileScreen() {
		super(RequestType.ACCOUNT_DETAIL_MOBILE, AccountDetailMobileOutput.class.getName());
	}


}
