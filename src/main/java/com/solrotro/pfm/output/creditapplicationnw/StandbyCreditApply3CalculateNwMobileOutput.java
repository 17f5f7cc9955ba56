/*
 * Adds a single result string to the BaseTransactionConfirmOutput data for the calculation
 * confirm.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class StandbyCreditApply3CalculateNwMobileOutput extends BaseTransactionConfirmOutput {
	public String result;
	
}
