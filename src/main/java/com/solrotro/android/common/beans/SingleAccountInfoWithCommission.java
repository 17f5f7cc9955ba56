/*
 * Adds a commission selection, commission account and two credit amounts, all null until set after
 * construction.
 */
package com.solrotro.android.common.beans;

import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;

import java.math.BigDecimal;

public class SingleAccountInfoWithCommission extends SingleAccountInfo
{
	public CommissionAccountSelectionInfo commAccountSelectionInfo;

	public TransAccountMobileOutput commissionAccount;

	public BigDecimal transactionAmountCredit;

	public BigDecimal singleAccountCredit;

	public SingleAccountInfoWithCommission(TransAccountMobileOutput withdrawAccount, BigDecimal amountToCheck,
			String transactionDate, boolean byPassSingleAccountcontrol,
			String todayDate)
	{
		// Always passes false as fromMoneyTransfer; the other values go through unchanged.
		super(withdrawAccount, amountToCheck, transactionDate,
				byPassSingleAccountcontrol, todayDate,
				false);
	}

}
