/*
 * Result for a credit account payment plan request, carrying one email string.
 */
package com.solrotro.pfm.output.credits;

import com.solrotro.android.bean.BaseGsonOutput;

public class CreditAccountPaymentPlanMobileOutput extends BaseGsonOutput {

	public String email;

	public CreditAccountPaymentPlanMobileOutput() {
		super();
	}
}
