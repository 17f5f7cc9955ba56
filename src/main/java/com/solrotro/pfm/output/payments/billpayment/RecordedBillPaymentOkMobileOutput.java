/*
 * Result of a finished recorded bill payment: a message, a statement flag, branch and account
 * numbers, and an instance id.
 */
package com.solrotro.pfm.output.payments.billpayment;

import com.solrotro.android.bean.BaseGsonOutput;

public class RecordedBillPaymentOkMobileOutput extends BaseGsonOutput {
	public boolean showStatement;
	public String message;
	public java.math.BigDecimal branchNumber;
	public java.math.BigDecimal accountNumber;
	public String instanceId;
}
