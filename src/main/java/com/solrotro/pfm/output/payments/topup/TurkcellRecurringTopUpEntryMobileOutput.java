package com.solrotro.pfm.output.payments.topup;

import java.util.List;

import com.solrotro.pfm.output.common.ComboOutputData;

import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

import com.solrotro.android.bean.BaseGsonOutput;

public class TurkcellRecurringTopUpEntryMobileOutput extends BaseGsonOutput {

	public boolean hasNoAvailablePaymentDevice;

	public AccountCardMobileContainerOutput accountAndCardListOutput;

	public List<ComboOutputData> topUpList;

	public List<ComboOutputData> paymentTypeList;

	public List<ComboOutputData> paymentType2List;

	public boolean isHasNoAvailablePaymentDevice() {
		return hasNoAvailablePaymentDevice;
	}

	public AccountCardMobileContainerOutput getAccountAndCardListOutput() {
		return accountAndCardListOutput;
	}

	public List<ComboOutputData> getTopUpList() {
		return topUpList;
	}

	public List<ComboOutputData> getPaymentTypeList() {
		return paymentTypeList;
	}

	public List<ComboOutputData> getPaymentType2List() {
		return paymentType2List;
	}

}
