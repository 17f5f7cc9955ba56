/*
 * Plain data for one amount type: a selected flag, item value, code and explanation.
 */
package com.solrotro.pfm.output.payments.billpayment;

import com.solrotro.android.bean.BaseGsonOutput;

public class InvoiceAmountTypeMobileOutput extends BaseGsonOutput {

	public boolean selected;
	public String itemValue;
	public String code;
	public String explanation;
}
