/*
 * Confirmation output that adds installment options and a commission amount, as BigDecimal, to the
 * base confirmation fields.
 */
package com.solrotro.pfm.output.payments.mtv;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

import java.math.BigDecimal;

public class MTVConfirmMobileOutput extends BaseTransactionConfirmOutput {
	public PaymentViaCardInstallmentNumMobileOutput installmentOutput;
	public BigDecimal commAmount;

}
