package com.solrotro.mobilebanking.credit.qrpayment.data.model;

import com.solrotro.android.bean.BaseGsonOutput;

public class CreditQRPaymentCreditSelectionOutput extends BaseGsonOutput {

	public String credits;

	public String getCredits() {
		return credits;
	}

}
