/*
 * Confirm-step result for credit account payments, with no fields beyond
 * BaseTransactionConfirmOutput.
 */
package com.solrotro.pfm.output.credits;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class CreditAccountPaymentsConfirmOutput extends BaseTransactionConfirmOutput {

	public CreditAccountPaymentsConfirmOutput() {
		super();
	}

}
