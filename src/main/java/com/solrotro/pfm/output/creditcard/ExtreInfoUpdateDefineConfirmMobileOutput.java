/*
 * Confirm-step result for the ExtreInfoUpdateDefine flow, with no fields beyond its base class.
 */
package com.solrotro.pfm.output.creditcard;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class ExtreInfoUpdateDefineConfirmMobileOutput extends BaseTransactionConfirmOutput {

	public ExtreInfoUpdateDefineConfirmMobileOutput() {
		super();
	}
}
