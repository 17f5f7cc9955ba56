package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

/**
 * Adds only hubviewFlow to the inherited confirm output. It is false unless set.
 */
public class StandbyCreditCalculationConfirmNwMobileOutput extends BaseTransactionConfirmOutput {
	public boolean hubviewFlow;
	/**
	 * The amount fits the chosen maturity (the proactive page asks before its confirm): false
	 * shows the maturity note and makes the customer choose the maturity and campaign again.
	 */
	public boolean amountMaturityWarningWarning;

	public boolean isAmountMaturityWarningWarning() {
		return amountMaturityWarningWarning;
	}
}
