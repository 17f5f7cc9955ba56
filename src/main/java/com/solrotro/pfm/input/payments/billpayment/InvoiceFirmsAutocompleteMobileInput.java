package com.solrotro.pfm.input.payments.billpayment;

import com.solrotro.android.bean.BaseGsonInput;

public class InvoiceFirmsAutocompleteMobileInput extends BaseGsonInput {

	public String searchQuery;

}
