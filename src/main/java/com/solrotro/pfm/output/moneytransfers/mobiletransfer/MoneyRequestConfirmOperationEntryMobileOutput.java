/*
 * Groups a limit output and an account/card container with a flag for when no product is
 * available; the container also has a plain setter besides its public field.
 */
package com.solrotro.pfm.output.moneytransfers.mobiletransfer;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.common.LimitMobileOutput;

public class MoneyRequestConfirmOperationEntryMobileOutput extends BaseGsonOutput {

	public LimitMobileOutput				limitOutput;
	public AccountCardMobileContainerOutput	accountCardContainer;
	/**
	 * Set to false explicitly, which is also Java's default for a boolean field.
	 */
	public boolean							hasNoAvailableProduct	= false;

	
	public void setAccountCardContainer(AccountCardMobileContainerOutput accountCardContainer) {
		this.accountCardContainer = accountCardContainer;
	}

}
