package com.solrotro.mobilebanking.credit.qrpayment.data.model;

import com.solrotro.android.bean.BaseGsonInput;

public class CreditQRPaymentInstallmentInfoInput extends BaseGsonInput {

	public String accountItemValue;

	public CreditQRPaymentInstallmentInfoInput(String accountItemValue) {
		this.accountItemValue = accountItemValue;
	}

}
