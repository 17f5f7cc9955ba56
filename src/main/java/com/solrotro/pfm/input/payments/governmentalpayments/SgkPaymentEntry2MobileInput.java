package com.solrotro.pfm.input.payments.governmentalpayments;

import com.solrotro.android.bean.BaseGsonInput;

public class SgkPaymentEntry2MobileInput extends BaseGsonInput {

	public boolean fromRecorded;

	public String record;

	public String inquiryType;

	public String debtType;

	public String inquiryValue;

	public String invoiceTypeCode;

	public String invoiceType;

	public String invoiceTypeName;

}
