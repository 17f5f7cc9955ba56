/*
 * Adds commission data to the shared confirm output: the commission as a BigDecimal and as text,
 * the accounts that can pay it, and a recordName. All five boolean display flags start false.
 */
package com.solrotro.pfm.output.payments.gameofchance;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

import java.math.BigDecimal;

public class GameOfChanceConfirmMobileOutput extends BaseTransactionConfirmOutput {

	public BigDecimal	commAmount;

	public String		commAmountStr;

	public boolean		showCommission		= false;

	public boolean		balanceInsufficient	= false;

	public boolean		fromRecord			= false;

	public String recordName;

	public boolean		hasSameRecord		= false;

	public AccountCardMobileContainerOutput	commissionAccounts;

	public boolean showRecordName;
}
