/*
 * Holds the success result of a cash advance installment on top of
 * AdditionalConfirmationBaseGsonOutput: reference id, account and branch numbers, message and a
 * show-statement flag.
 */
package com.solrotro.pfm.output.moneytrasnfers.card.cashadvance;

import com.solrotro.pfm.output.additionalconfirm.AdditionalConfirmationBaseGsonOutput;

import java.math.BigDecimal;

public class CashAdvanceInstallmentOkMobileOutput extends AdditionalConfirmationBaseGsonOutput
{
	public boolean showStatement;
	public String referenceId;
	public BigDecimal accountNumber;
	public BigDecimal branchNumber;
	public String message;
}
