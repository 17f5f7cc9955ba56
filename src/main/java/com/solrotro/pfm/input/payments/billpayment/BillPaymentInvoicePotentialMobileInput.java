package com.solrotro.pfm.input.payments.billpayment;

import com.solrotro.android.bean.BaseGsonInput;

public class BillPaymentInvoicePotentialMobileInput extends BaseGsonInput {

	public String invocePotentialItem;

	public void setInvocePotentialItem(String p0) {
		this.invocePotentialItem = p0;
	}

}
