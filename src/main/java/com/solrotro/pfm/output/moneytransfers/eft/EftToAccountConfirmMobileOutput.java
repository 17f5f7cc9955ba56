/*
 * Adds commission data to the shared confirm output for a transfer to an account: the amount as a
 * number and as text, a flag, and the accounts a commission can be charged to.
 */
package com.solrotro.pfm.output.moneytransfers.eft;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

import java.math.BigDecimal;

public class EftToAccountConfirmMobileOutput extends BaseTransactionConfirmOutput {

	public BigDecimal commAmount;
	
	public String commAmountStr;
	
	/**
	 * Starts false, so the commission stays hidden unless something sets it.
	 */
	public boolean showCommission = false;
	
	public AccountCardMobileContainerOutput commissionAccounts;
	
	public EftToAccountConfirmMobileOutput() {
		super();
	}

	public void setCommissionAccounts(AccountCardMobileContainerOutput commissionAccounts) {
		this.commissionAccounts = commissionAccounts;
	}
	
	
}
