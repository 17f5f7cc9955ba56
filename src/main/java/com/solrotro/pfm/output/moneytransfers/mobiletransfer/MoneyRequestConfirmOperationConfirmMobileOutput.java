/*
 * Adds one BigDecimal commission amount to the fields inherited from BaseTransactionConfirmOutput.
 */
package com.solrotro.pfm.output.moneytransfers.mobiletransfer;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

import java.math.BigDecimal;

public class MoneyRequestConfirmOperationConfirmMobileOutput extends BaseTransactionConfirmOutput {

	public BigDecimal	commissionAmount;

}
