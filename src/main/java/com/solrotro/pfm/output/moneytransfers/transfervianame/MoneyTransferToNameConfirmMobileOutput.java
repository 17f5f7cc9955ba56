/*
 * Holds the confirm-step data for a transfer to a named recipient, extending
 * BaseTransactionConfirmOutput with the commission amount, its currency, the accounts it may be
 * charged to and whether one must be chosen.
 */
package com.solrotro.pfm.output.moneytransfers.transfervianame;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

import java.math.BigDecimal;

public class MoneyTransferToNameConfirmMobileOutput extends BaseTransactionConfirmOutput
{
	
	public boolean needToSelectCommissionAccount;
	public AccountCardMobileContainerOutput commissionAccounts;
	public BigDecimal commissionAmount;
	public String commissionCurrency;
	
	public void setNeedToSelectCommissionAccount(boolean needToSelectCommissionAccount) {
        this.needToSelectCommissionAccount = needToSelectCommissionAccount;
    }
}
