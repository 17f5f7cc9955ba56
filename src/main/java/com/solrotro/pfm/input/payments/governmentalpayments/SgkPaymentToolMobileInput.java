package com.solrotro.pfm.input.payments.governmentalpayments;

import com.solrotro.android.bean.BaseGsonInput;

public class SgkPaymentToolMobileInput extends BaseGsonInput {

	public String paymentInstrument;

	public String record;

}
