package com.solrotro.pfm.output.payments.governmentalpayments.titledeed;

import com.solrotro.android.bean.BaseGsonOutput;

public class TitleDeedTaxPaymentDebtObject extends BaseGsonOutput {

	public boolean selected;

	public java.math.BigDecimal paymentAmount;

	public String currencyCode;

	public String serviceCode;

	public String serviceExplanation;

	public String invoiceInfoItemValue;

}
