/*
 * Pairs an account/card container with two boolean flags that start with different defaults.
 */
package com.solrotro.pfm.output.moneytransfers.mobiletransfer;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

public class MoneyTransferRecordTransferEntryMobileOutput extends BaseGsonOutput {

	public AccountCardMobileContainerOutput	accountCardContainer;
	/**
	 * Starts true, unlike hasNoAvailableProduct, so it stays true unless a caller sets it to
	 * false.
	 */
	public boolean							showExtraSecurityFields	= true;
	public boolean							hasNoAvailableProduct	= false;

}
