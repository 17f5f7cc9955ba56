/*
 * Entry screen data for a virtual card transfer. It holds the accounts, the virtual debit cards,
 * and a minimum amount with its message. Two flags default to false: one says no account is
 * available, the other says an expiry message should be shown.
 */
package com.solrotro.pfm.output.moneytransfers.card;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;

import java.math.BigDecimal;
import java.util.List;

public class VirtualCardMoneyTransferEntryMobileOutput extends BaseGsonOutput {
	public AccountCardMobileContainerOutput accounts;

	public boolean hasNoAvailableAccount=false;
	public boolean showExpireMessage = false;
	public String expireMessage;

	public List<TransCardMobileOutput> virtualDebitCards;

	public BigDecimal minimumLimit;

	public String minimumLimitMessage;
}
