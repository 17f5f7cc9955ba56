/*
 * Carries a transaction type plus the deposit account and branch numbers to the e-time deposit
 * completion page.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.common.beans.TransactionTypeArgWithData;

import java.math.BigDecimal;

public class EtimeDepositInvestMoneyCompletePageInitializationParameters extends TransactionTypeArgWithData
{
	public BigDecimal depositAccountNum;
	public BigDecimal depositAccountBranchNum;

	/**
	 * The transaction type goes to TransactionTypeArgWithData; the account numbers are set
	 * afterwards and stay null until then.
	 */
	public EtimeDepositInvestMoneyCompletePageInitializationParameters(String transactionType)
	{
		super(transactionType);
	}
}
