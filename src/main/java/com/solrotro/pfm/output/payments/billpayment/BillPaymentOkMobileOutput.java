/*
 * Plain data returned after a bill payment: a message, an instance id, a statement flag, and
 * branch and account numbers.
 */
package com.solrotro.pfm.output.payments.billpayment;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class BillPaymentOkMobileOutput extends BaseGsonOutput {

	public String okMessage;
	public String instanceId;
	public boolean showStatement;
	public BigDecimal branchNumber;
	public BigDecimal accountNumber;	
}
