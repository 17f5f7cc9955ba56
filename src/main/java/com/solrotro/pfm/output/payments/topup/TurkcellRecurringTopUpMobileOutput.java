package com.solrotro.pfm.output.payments.topup;

import com.solrotro.android.bean.BaseGsonOutput;

public class TurkcellRecurringTopUpMobileOutput extends BaseGsonOutput {

	public boolean hasNoAvailablePaymentDevice;

	public String accountAndCardListOutput;

	public String topUpList;

	public String paymentTypeList;

	public String paymentType2List;

	public boolean isHasNoAvailablePaymentDevice() {
		return hasNoAvailablePaymentDevice;
	}

	public String getAccountAndCardListOutput() {
		return accountAndCardListOutput;
	}

	public String getTopUpList() {
		return topUpList;
	}

	public String getPaymentTypeList() {
		return paymentTypeList;
	}

	public String getPaymentType2List() {
		return paymentType2List;
	}

}
