/*
 * Extends the shared confirm output with three booleans for the confirm screen to read.
 */
package com.solrotro.pfm.output.kmh;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class KmhApplicationConfirmMobileOutput extends BaseTransactionConfirmOutput {

	public KmhApplicationConfirmMobileOutput() {
	}
	
	public boolean txtChangeRequired;
	public boolean kmhSmeCustomer;
	public boolean limitIncrease;
}
