package com.solrotro.pfm.output.payments.topup;

import com.solrotro.android.bean.BaseGsonOutput;

public class VodafoneDecreasingTopUpMobileOutput extends BaseGsonOutput {

	public String accountAndCardListOutput;

	public boolean hasNoAvailablePaymentDevice;

	public String minLimitList;

	public String getAccountAndCardListOutput() {
		return accountAndCardListOutput;
	}

	public boolean isHasNoAvailablePaymentDevice() {
		return hasNoAvailablePaymentDevice;
	}

	public String getMinLimitList() {
		return minLimitList;
	}

}
