/*
 * Holds the entry data: an account-card container, a RecordedGameOfChanceMobileModelOutput of
 * saved records, a firm list, a no-available-account flag that starts false and two section titles
 * that start null.
 */
package com.solrotro.pfm.output.payments.gameofchance;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.payments.InvoiceFirmMobileOutput;

import java.util.List;

public class GameOfChanceEntryMobileOutput extends BaseGsonOutput {

	public AccountCardMobileContainerOutput accountCardContainer;

	public RecordedGameOfChanceMobileModelOutput recordedGameOfChanceContainer;

	public boolean				hasNoAvailableAccount	= false;

	public String				accountSectionTitle		= null;

	public String				cardSectionTitle		= null;
	
	public List<InvoiceFirmMobileOutput> firmList;
}
