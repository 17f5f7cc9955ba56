/*
 * Holds the success result of a transfer to a named recipient on top of
 * AdditionalConfirmationBaseGsonOutput: reference id, account and branch numbers, message, and two
 * statement flags.
 */
package com.solrotro.pfm.output.moneytransfers.transfervianame;

import com.solrotro.pfm.output.additionalconfirm.AdditionalConfirmationBaseGsonOutput;

import java.math.BigDecimal;

public class MoneyTransferToNameOkMobileOutput extends AdditionalConfirmationBaseGsonOutput
{
	public boolean showStatement;
	public String referenceId;
	public BigDecimal accountNumber;
	public BigDecimal branchNumber;
	public boolean approvalStatement;
	public String message;
}
