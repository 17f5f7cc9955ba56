/*
 * One invoice status option: value, explanation, code and a selected flag.
 */
package com.solrotro.pfm.output.payments.billpayment;

import com.solrotro.android.bean.BaseGsonOutput;

public class InvoiceListStatusMobileOutput extends BaseGsonOutput{
	public String itemValue;
	public String explanation;
	public boolean selected;
	public String code;
}
