package com.solrotro.pfm.output.payments.topup;

import com.solrotro.android.bean.BaseGsonOutput;

public class TurkcellDecreasingTopUpMobileOutput extends BaseGsonOutput {

	public String accountAndCardListOutput;

	public boolean hasNoAvailablePaymentDevice;

	public String topUpList;

	public String minThreshold;

	public String getAccountAndCardListOutput() {
		return accountAndCardListOutput;
	}

	public boolean isHasNoAvailablePaymentDevice() {
		return hasNoAvailablePaymentDevice;
	}

	public String getTopUpList() {
		return topUpList;
	}

	public String getMinThreshold() {
		return minThreshold;
	}

}
