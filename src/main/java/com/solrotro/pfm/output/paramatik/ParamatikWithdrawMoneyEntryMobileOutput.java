/*
 * Holds what the withdrawal entry step needs: the account and card container, the amount limits,
 * and a no-available-product flag. That flag starts false and stays false unless set.
 */
package com.solrotro.pfm.output.paramatik;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

public class ParamatikWithdrawMoneyEntryMobileOutput extends BaseGsonOutput {

	public AccountCardMobileContainerOutput accountCardContainer;
	public ParamatikLimitMobileOutput limitOutput;
	public boolean hasNoAvailableProduct = false;

	public void setAccountCardContainer(AccountCardMobileContainerOutput accountCardContainer) {
		this.accountCardContainer = accountCardContainer;
	}
}
