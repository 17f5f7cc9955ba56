package com.solrotro.pfm.input.payments.governmentalpayments;

import com.solrotro.android.bean.BaseGsonInput;

public class SgkPaymentMobileInput extends BaseGsonInput {

	public String offline;

	public String premiumDebt;

	public String amount;

	public String account;

	public String card;

	public String accountancyCityCode;

	public String accountancyCode;

	public String paymentType;

}
