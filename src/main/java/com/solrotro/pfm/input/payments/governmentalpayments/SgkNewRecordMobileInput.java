package com.solrotro.pfm.input.payments.governmentalpayments;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class SgkNewRecordMobileInput extends BaseGsonInput {

	public String debtType;

	public String inquiryType;

	public String inquiryValue;

	public String paymentInstrument;

	public String paymentType;

	public BigDecimal paymentTypeLimit;

	public String account1;

	public String card2;

	public String card1;

	public String account2;

}
