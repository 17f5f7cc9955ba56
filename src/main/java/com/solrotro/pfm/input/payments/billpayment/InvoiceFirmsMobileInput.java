package com.solrotro.pfm.input.payments.billpayment;

import com.solrotro.android.bean.BaseGsonInput;

public class InvoiceFirmsMobileInput extends BaseGsonInput {

	public String firmTypeItemValue;

}
