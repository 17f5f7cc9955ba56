/*
 * Declares nothing beyond BaseTransactionConfirmOutput and is a separate type only.
 */
package com.solrotro.pfm.output.kmh;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class KmhCloseConfirmMobileOutput extends BaseTransactionConfirmOutput {

	public KmhCloseConfirmMobileOutput() {
	}

}
