package com.solrotro.pfm.output.payments.billpayment;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 * Plain field holder with the same shape as InvoiceListStatusMobileOutput.
 */
public class InvoicePaymentTypeMobileOutput extends BaseGsonOutput{
	public String itemValue;
	public String explanation;
	public boolean selected;
	public String code;
}
