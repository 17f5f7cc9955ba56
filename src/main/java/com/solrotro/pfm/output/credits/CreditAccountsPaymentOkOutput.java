/*
 * Final-step result of a credit account payment. It holds a message, an isLastPayment string,
 * branch and account numbers, a latePayment flag, a reference id and a showStatement flag.
 */
package com.solrotro.pfm.output.credits;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class CreditAccountsPaymentOkOutput extends BaseGsonOutput {

	public String message;
	public String isLastPayment;
	public BigDecimal branchNumber;
	public BigDecimal accountNumber;
	public boolean latePayment;
	public String referenceId;
	public boolean showStatement;

	public CreditAccountsPaymentOkOutput() {
		super();
	}

}
