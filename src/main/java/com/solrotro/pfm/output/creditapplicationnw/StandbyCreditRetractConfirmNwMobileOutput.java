/*
 * Confirm-step result for retracting a standby credit, with no fields beyond its base confirm
 * output.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class StandbyCreditRetractConfirmNwMobileOutput extends BaseTransactionConfirmOutput {
	public StandbyCreditRetractConfirmNwMobileOutput() {
		super();
	}
}
