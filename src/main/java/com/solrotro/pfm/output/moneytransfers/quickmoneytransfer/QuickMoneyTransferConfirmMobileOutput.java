/*
 * Adds a transaction name, a transfer-type flag and commission data to
 * BaseTransactionConfirmOutput.
 */
package com.solrotro.pfm.output.moneytransfers.quickmoneytransfer;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

import java.math.BigDecimal;

public class QuickMoneyTransferConfirmMobileOutput extends BaseTransactionConfirmOutput {

	public String transactionName;
	public AccountCardMobileContainerOutput commissionAccounts;
	public boolean needToSelectCommissionAccount;
	public boolean transferTypeEft;
	/**
	 * commissionAmount is a BigDecimal that stays null when unset, and its currency is kept
	 * separately in commissionCurrency.
	 */
	public BigDecimal commissionAmount;
	public String commissionCurrency;
}
