/*
 * Confirm-step result for closing a standby credit; all its data comes from
 * BaseTransactionConfirmOutput.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class StandbyCreditCloseConfirmNwMobileOutput extends BaseTransactionConfirmOutput {
	public StandbyCreditCloseConfirmNwMobileOutput() {
		super();
	}

}
