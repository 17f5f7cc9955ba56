/*
 * Empty subclass that gives the virtual card limit change confirmation its own type, with all its
 * fields coming from BaseTransactionConfirmOutput.
 */
package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class VirtualCardLimitChangeConfirmMobileOutput extends BaseTransactionConfirmOutput {

	public VirtualCardLimitChangeConfirmMobileOutput() {
		super();
	}

}
