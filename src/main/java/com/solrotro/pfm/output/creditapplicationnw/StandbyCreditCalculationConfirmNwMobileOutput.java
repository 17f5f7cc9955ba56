package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

/**
 * Adds only hubviewFlow to the inherited confirm output. It is false unless set.
 */
public class StandbyCreditCalculationConfirmNwMobileOutput extends BaseTransactionConfirmOutput {
	public boolean hubviewFlow;
}
