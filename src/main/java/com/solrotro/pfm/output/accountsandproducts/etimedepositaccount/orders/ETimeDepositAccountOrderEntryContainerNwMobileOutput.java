package com.solrotro.pfm.output.accountsandproducts.etimedepositaccount.orders;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class ETimeDepositAccountOrderEntryContainerNwMobileOutput extends BaseGsonOutput {

	public ETimeDepositAccountDepositMoneyEntryNwMobileOutput depositMoneyEntryOutput;

	public List<ComboOutputData> identityHeaderCombo;

	public ETimeDepositAccountOrderEditEntryNwMobileOutput orderEditEntryOutput;

	public ETimeDepositAccountOrderEnterNwMobileOutput orderNewEntryMobileOutput;

	public ETimeDepositAccountOrdersEntryNwMobileOutput orderListEntryMobileOutput;

	public ETimeDepositAccountDepositMoneyEntryNwMobileOutput getDepositMoneyEntryOutput() {
		return depositMoneyEntryOutput;
	}

	public List<ComboOutputData> getIdentityHeaderCombo() {
		return identityHeaderCombo;
	}

	public ETimeDepositAccountOrderEditEntryNwMobileOutput getOrderEditEntryOutput() {
		return orderEditEntryOutput;
	}

	public ETimeDepositAccountOrderEnterNwMobileOutput getOrderNewEntryMobileOutput() {
		return orderNewEntryMobileOutput;
	}

	public ETimeDepositAccountOrdersEntryNwMobileOutput getOrderListEntryMobileOutput() {
		return orderListEntryMobileOutput;
	}
}
