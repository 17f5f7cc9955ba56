package com.solrotro.pfm.input.payments.billpayment;

import com.solrotro.android.bean.BaseGsonInput;

public class RecordedBillPaymentConfirmMobileInput extends BaseGsonInput {

	public String rumuz;

	public String addAutomaticContract;

	public String accountItemValue;

	public String cardItemValue;

	public String amount;

	public String invoiceItemValue;

	public String invoiceAmountTypeItemValue;

	public String invoicePaymentTypeItemValue;

}
