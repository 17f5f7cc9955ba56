package com.solrotro.pfm.output.kmh;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

/**
 * Confirm step of the change flow; it adds no fields to BaseTransactionConfirmOutput.
 */
public class KmhChangeConfirmMobileOutput extends BaseTransactionConfirmOutput {

	public KmhChangeConfirmMobileOutput() {
	}
}
