package com.solrotro.mobilebanking.credit.qrpayment.data.model;

import com.solrotro.android.bean.BaseGsonOutput;

public class CreditQRPaymentEntryOutput extends BaseGsonOutput {

	public String selectedCredit;

	public String creditSelectionOutput;

	public String getSelectedCredit() {
		return selectedCredit;
	}

	public String getCreditSelectionOutput() {
		return creditSelectionOutput;
	}

}
