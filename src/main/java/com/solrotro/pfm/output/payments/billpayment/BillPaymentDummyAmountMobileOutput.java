/*
 * Plain data telling whether a dummy amount exists and, if it does, its value.
 */
package com.solrotro.pfm.output.payments.billpayment;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class BillPaymentDummyAmountMobileOutput extends BaseGsonOutput {

	public boolean dummyAmountExists;
	public BigDecimal dummyAmount;
	
}
