/*
 * Adds nothing to BaseTransactionConfirmOutput and only gives this confirm step a type of its own.
 */
package com.solrotro.pfm.output.kmh;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class KMHRetractConfirmMobileOutput extends BaseTransactionConfirmOutput {
	
	public KMHRetractConfirmMobileOutput() {}

}
