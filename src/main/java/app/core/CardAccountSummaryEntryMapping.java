/*
 * Hands ListItemFactory the CARD_ACCOUNT_SUMMARY_ENTRY request type along with the fully qualified
 * name of CardAccountSummaryEntryMobileOutput.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.CardAccountSummaryEntryMobileOutput;

public class CardAccountSummaryEntryMapping extends ListItemFactory {

	public CardAccountSummaryEntryMapping() {
		super(RequestType.CARD_ACCOUNT_SUMMARY_ENTRY, CardAccountSummaryEntryMobileOutput.class
				.getName());
	}
	
}
