package com.solrotro.pfm.output.payments.topup;

import java.math.BigDecimal;

import java.util.List;

import com.solrotro.pfm.output.common.ComboOutputData;

import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

import com.solrotro.android.bean.BaseGsonOutput;

public class TurkcellDecreasingTopUpMobileOutput extends BaseGsonOutput {

	public AccountCardMobileContainerOutput accountAndCardListOutput;

	public boolean hasNoAvailablePaymentDevice;

	public List<ComboOutputData> topUpList;

	public BigDecimal minThreshold;

	public AccountCardMobileContainerOutput getAccountAndCardListOutput() {
		return accountAndCardListOutput;
	}

	public boolean isHasNoAvailablePaymentDevice() {
		return hasNoAvailablePaymentDevice;
	}

	public List<ComboOutputData> getTopUpList() {
		return topUpList;
	}

	public BigDecimal getMinThreshold() {
		return minThreshold;
	}

}
