/*
 * Gives ListItemFactory the request type ACCOUNT_STATEMENT_EMAIL_ENTRY and the fully qualified
 * name of AccountStatementEmailEntryMobileOutput, and adds nothing else.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.AccountStatementEmailEntryMobileOutput;

public final class AccountStatementEmailEntryMapper extends ListItemFactory {

	/**
	 * Ekstre islemleri icin eposta
	 */

	public AccountStatementEmailEntryMapper() {
		super(RequestType.ACCOUNT_STATEMENT_EMAIL_ENTRY, AccountStatementEmailEntryMobileOutput.class.getName());
	}
}
