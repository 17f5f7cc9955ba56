package com.solrotro.pfm.output.payments.topup;

import java.util.List;

import com.solrotro.pfm.output.common.ComboOutputData;

import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

import com.solrotro.android.bean.BaseGsonOutput;

public class VodafoneDecreasingTopUpMobileOutput extends BaseGsonOutput {

	public AccountCardMobileContainerOutput accountAndCardListOutput;

	public boolean hasNoAvailablePaymentDevice;

	public List<ComboOutputData> minLimitList;

	public AccountCardMobileContainerOutput getAccountAndCardListOutput() {
		return accountAndCardListOutput;
	}

	public boolean isHasNoAvailablePaymentDevice() {
		return hasNoAvailablePaymentDevice;
	}

	public List<ComboOutputData> getMinLimitList() {
		return minLimitList;
	}

}
