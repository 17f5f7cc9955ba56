/*
 * Holds entry-step data for a transfer to a named recipient: selectable accounts and cards, a
 * process date, a limit, and a false-by-default flag for no usable account.
 */
package com.solrotro.pfm.output.moneytransfers.transfervianame;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.common.LimitMobileOutput;

public class MoneyTransferToNameEntryMobileOutput extends BaseGsonOutput
{
	public boolean hasNoAvailableAccount = false;
	public String processDate;
	public LimitMobileOutput limitOutput;
	public AccountCardMobileContainerOutput accountCardContainer;
}
