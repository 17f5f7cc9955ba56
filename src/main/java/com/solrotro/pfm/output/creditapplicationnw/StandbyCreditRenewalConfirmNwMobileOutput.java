/*
 * Confirm-step result for renewing a standby credit, adding a credit amount and a due value, both
 * BigDecimal, to the base confirm output.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

import java.math.BigDecimal;

public class StandbyCreditRenewalConfirmNwMobileOutput extends BaseTransactionConfirmOutput {

	public BigDecimal creditAmount;
	public BigDecimal creditDue;

	public StandbyCreditRenewalConfirmNwMobileOutput() {
		super();
	}
}
