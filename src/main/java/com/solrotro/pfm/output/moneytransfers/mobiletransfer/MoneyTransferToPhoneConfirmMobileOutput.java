/*
 * Extends BaseTransactionConfirmOutput with one BigDecimal commissionAmount, the same shape as
 * MoneyRequestConfirmOperationConfirmMobileOutput.
 */
package com.solrotro.pfm.output.moneytransfers.mobiletransfer;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

import java.math.BigDecimal;

public class MoneyTransferToPhoneConfirmMobileOutput extends BaseTransactionConfirmOutput {

	public BigDecimal	commissionAmount;

}
