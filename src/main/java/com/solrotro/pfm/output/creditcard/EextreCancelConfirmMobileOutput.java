/*
 * Confirm-step result for the EextreCancel flow, adding nothing to its base class.
 */
package com.solrotro.pfm.output.creditcard;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class EextreCancelConfirmMobileOutput extends BaseTransactionConfirmOutput{

	public EextreCancelConfirmMobileOutput() {
		super();
	}
}
