/*
 * Adds the customer type flag, a direction text and the calculator direction flag to the confirm
 * data.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class StandbyCreditApply3NwMobileOutput extends BaseTransactionConfirmOutput {

	public boolean smeCustomer;
	public String directionTxt;
	public boolean calculatorDirection;
}
